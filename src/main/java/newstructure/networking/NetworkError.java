/*
 * Turns any request failure into one display string at construction, so getAppErrorMessage can be
 * called repeatedly without touching the response again. HTTP errors prefer the server's JSON
 * "msg" and I/O failures get a fixed connection text. Anything else falls back to the throwable's
 * message, which may be null.
 */
package newstructure.networking;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * A failed request as the screens see it. The message is worked out once here, because an error
 * body can be read only once.
 */
public class NetworkError {
    private final String appErrorMessage;

    public NetworkError(Throwable error) {
        appErrorMessage = messageOf(error);
    }

    /**
     * The server's "msg" from an HTTP error body when it has one, a connection message for I/O
     * failures, else the throwable's own message.
     */
    public String getAppErrorMessage() {
        return appErrorMessage;
    }

    private static String messageOf(Throwable error) {
        // An HTTP error whose body yields no usable "msg" drops through to the throwable's own
        // message.
        if (error instanceof HttpException) {
            String msg = errorBodyMessage((HttpException) error);
            if (msg != null) {
                return msg;
            }
        } else if (error instanceof IOException) {
            return "Cannot connect to the server. Please check your internet connection.";
        }
        return error.getMessage();
    }

    private static String errorBodyMessage(HttpException httpException) {
        try {
            // A null response or error body throws here and ends in the catch. For the body
            // {"msg":"Invalid key"} the result is "Invalid key"; for {"msg":null} or {"error":"x"}
            // it is null.
            String body = httpException.response().errorBody().string();
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            return json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : null;
        } catch (Exception e) {
            // No body, or one that is not a JSON object: the throwable's message is used.
            return null;
        }
    }
}
