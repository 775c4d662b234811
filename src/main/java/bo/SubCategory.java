/*
 * Holds a sub-category's id, name and image, and starts GET list requests against the second API
 * base URL. Each static method builds an HttpsAsyncTask from the endpoint path, a Baseparser
 * carrying the type that "data" should become, and the caller's listener. Query parameters are
 * added before execute, which has to be the last call. The listener later receives one TaskResult.
 */
package bo;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import http.AsyncTaskListener;
import http.Baseparser;
import http.HttpsAsyncTask;

import pk.drasanix.pknews.BuildConfig;

/**
 * A sub-category item, and the list requests of the second API server. Each request reports one
 * TaskResult whose data is an ArrayList of the requested item type.
 */
public class SubCategory {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    /**
     * The display name: the part before the first "|" of names such as "title|url", or the whole
     * name when it has none.
     */
    public static String getName(String name) {
        // Splits at the first '|': "News|abc" gives "News", "|abc" gives an empty string, and
        // "News" stays "News". name must not be null.
        int index = name.indexOf('|');
        return index < 0 ? name : name.substring(0, index);
    }

    /**
     * Sub-categories of a category, 0-based pages of 20.
     */
    public static void getList(Context context, String id, int page, AsyncTaskListener listener) {
        // The anonymous TypeToken subclass keeps the generic ArrayList<SubCategory> type at
        // runtime, so Gson builds SubCategory objects rather than maps.
        HttpsAsyncTask task = new HttpsAsyncTask(context, BuildConfig.URL_BASE_TWO + "subcategories/" + id,
                new Baseparser(new TypeToken<ArrayList<SubCategory>>() {}.getType()), listener, HttpsAsyncTask.METHOD_GET);
        // The parameter has to be added before execute so that it goes into the request.
        task.addParam("page", "" + page);
        task.execute();
    }

    /**
     * Channels of a category, 0-based pages of 20.
     */
    public static void getChannels(Context context, String id, int page, AsyncTaskListener listener) {
        // The id is concatenated into the path exactly as given, forming categories/{id}/channels.
        HttpsAsyncTask task = new HttpsAsyncTask(context, BuildConfig.URL_BASE_TWO + "categories/" + id + "/channels",
                new Baseparser(new TypeToken<ArrayList<Channel>>() {}.getType()), listener, HttpsAsyncTask.METHOD_GET);
        task.addParam("page", "" + page);
        task.execute();
    }

    /**
     * Up to 50 videos of a sub-category in one request; from is the caller's display name and is
     * not sent.
     */
    public static void getVideosList(Context context, String from, String channelId, AsyncTaskListener listener) {
        HttpsAsyncTask task = new HttpsAsyncTask(context, BuildConfig.URL_BASE_TWO + "subcategories/" + channelId + "/videos",
                new Baseparser(new TypeToken<ArrayList<YouTubeVideo>>() {}.getType()), listener, HttpsAsyncTask.METHOD_GET);
        // No page parameter is sent, so repeated calls ask for the same batch.
        task.addParam("limit", "50");
        task.execute();
    }

    /**
     * Videos of a channel, 1-based pages of 50.
     */
    public static void getChannelVideos(Context context, String id, int page, AsyncTaskListener listener) {
        // Each element of "data" becomes a ChannelVideo, which carries counts and comments that
        // YouTubeVideo lacks.
        HttpsAsyncTask task = new HttpsAsyncTask(context, BuildConfig.URL_BASE_TWO + "channels/" + id + "/videos",
                new Baseparser(new TypeToken<ArrayList<ChannelVideo>>() {}.getType()), listener, HttpsAsyncTask.METHOD_GET);
        task.addParam("page", "" + page);
        // Both page and limit are sent, so callers advance by raising page while keeping the limit
        // fixed.
        task.addParam("limit", "50");
        task.execute();
    }
}
