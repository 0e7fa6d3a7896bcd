package koc.common.asynctask;

/**
 * The work that runs off the UI thread.
 */
public interface Callable<T> {
    T call() throws Exception;
}
