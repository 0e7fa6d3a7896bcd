package koc.closet.utils;

public interface Callback2 {
    void onFinished();
}
