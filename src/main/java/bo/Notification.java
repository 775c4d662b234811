/*
 * Generic wrapper from which callers read the payload object under data_model after parsing.
 */
package bo;

import com.google.gson.annotations.SerializedName;

/**
 * Push payload whose data model type depends on the notification type. The field is declared as
 * T so that a TypeToken with the type argument makes Gson build that class.
 */
public class Notification<T> {
    /**
     * Without a type argument in the TypeToken, Gson fills this with a map rather than a model
     * object.
     */
    @SerializedName("data_model")
    private T dataModel;

    public T getDataModel() {
        return dataModel;
    }
}
