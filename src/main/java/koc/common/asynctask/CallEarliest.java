package koc.common.asynctask;

/**
 * Runs on the UI thread before the Callable starts.
 */
public interface CallEarliest<T> {
    void onCallEarliest() throws Exception;
}
