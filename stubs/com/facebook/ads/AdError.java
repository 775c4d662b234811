// Stand-in for the Facebook Audience Network SDK, which is not served by Maven Central:
// ads load and show nothing. An error carries a code and a message.
package com.facebook.ads;

public class AdError {

    /**
     * There is no getErrorCode here; the SDK's AdError has one.
     */
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
