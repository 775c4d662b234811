/*
 * Contract for receiving the outcome of an HTTP request task.
 */
package http;

/**
 * Receives the one result of an HttpsAsyncTask on the UI thread.
 */
public interface AsyncTaskListener {
    void onComplete(TaskResult result);
}
