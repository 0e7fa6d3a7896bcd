package koc.common.asynctask;

/**
 * Receives the result of a Callable on the UI thread.
 */
public interface Callback<T> {
    void onCallback(T result);
}
