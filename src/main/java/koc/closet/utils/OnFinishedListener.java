/*
 * Callback interface with one method, onFinished, which takes no arguments and returns nothing.
 */
package koc.closet.utils;

public interface OnFinishedListener {
    void onFinished();
}
