package koc.common.asynctask;

import android.os.AsyncTask;

public class AsyncTaskUtils {

    /**
     * onCallEarliest runs on the calling (UI) thread first, call() on a background thread, then
     * onCallback on the UI thread with call()'s result, or with null when call() throws.
     */
    public static <T> void execute(final CallEarliest<T> callEarliest, final Callable<T> callable, final Callback<T> callback) {
        new AsyncTask<Void, Void, T>() {
            @Override
            protected void onPreExecute() {
                try {
                    callEarliest.onCallEarliest();
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected T doInBackground(Void... params) {
                try {
                    return callable.call();
                }
                catch(Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(T result) {
                callback.onCallback(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static <T> void doAsync(CallEarliest<T> callEarliest, Callable<T> callable, Callback<T> callback) {
        AsyncTaskUtils.execute(callEarliest, callable, callback);
    }
}
