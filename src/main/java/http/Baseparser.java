/*
 * Parses JSON response bodies into TaskResult objects. SubCategory passes a list type so that the
 * data array is turned into typed objects.
 */
package http;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * Turns a response body {"success":..,"msg":..} into a TaskResult. Built with a list type it also
 * reads "data" into that type and "total" into the total count.
 */
public class Baseparser {
    private final Type listType;

    public Baseparser() {
        this(null);
    }

    public Baseparser(Type listType) {
        this.listType = listType;
    }

    public TaskResult parse(String body) {
        // A body that is not a JSON object makes getAsJsonObject throw, so no TaskResult is
        // produced.
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        TaskResult result = new TaskResult();
        // A missing success key counts as failure.
        result.setSuccess(json.has("success") && json.get("success").getAsBoolean());
        if (json.has("msg") && !json.get("msg").isJsonNull()) {
            result.setMessage(json.get("msg").getAsString());
        }
        if (listType != null) {
            // A missing or null data key gives null data rather than an empty list.
            result.setData(new Gson().fromJson(json.get("data"), listType));
            if (json.has("total") && !json.get("total").isJsonNull()) {
                // total is read only for list parsers; otherwise the count keeps its default.
                result.setTotalCount(json.get("total").getAsLong());
            }
        }
        return result;
    }
}
