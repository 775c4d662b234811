/*
 * Plain holder that HttpsAsyncTask and its parser fill in and the listener reads; nothing is
 * validated.
 */
package http;

/**
 * Outcome of one HttpsAsyncTask request. data holds the parsed list when the parser was given a
 * list type; totalCount is the server's item total.
 */
public class TaskResult {
    /**
     * Starts false, so a result the parser never marks stays a failure.
     */
    private boolean success;
    private Object data;
    private long totalCount;
    /**
     * When HttpsAsyncTask catches an exception it stores the exception's message here, which can
     * itself be null.
     */
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
