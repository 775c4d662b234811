/*
 * Persists two video lists under fixed preference keys as Gson JSON. All reads and writes go
 * through getList and saveList, which apply the null-context rule and do the conversion.
 */
package utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import bo.ChannelVideo;

import http.PrefrenceUtil;

/**
 * The stored favourites and watch list: JSON arrays of ChannelVideo in the order they were added
 * (newest last). Each getter returns a fresh list, or null when nothing is stored. With a null
 * context the getters return null and the removes do nothing.
 */
public class Preference {
    private static final String KEY_FAVORITES = "favorites";
    private static final String KEY_WATCH_LIST = "watch_list";

    private final Context context;

    public Preference(Context context) {
        this.context = context;
    }

    public ArrayList<ChannelVideo> getFavoritesList() {
        return getList(KEY_FAVORITES);
    }

    public ArrayList<ChannelVideo> getWatchList() {
        return getList(KEY_WATCH_LIST);
    }

    public void removeFavorites() {
        // Saving null writes a null preference rather than an empty array.
        saveList(KEY_FAVORITES, null);
    }

    public void removeWatchList() {
        saveList(KEY_WATCH_LIST, null);
    }

    /**
     * Package-private, so only code in utils, such as FavUtil, writes whole lists.
     */
    void saveFavoritesList(ArrayList<ChannelVideo> list) {
        saveList(KEY_FAVORITES, list);
    }

    void saveWatchList(ArrayList<ChannelVideo> list) {
        saveList(KEY_WATCH_LIST, list);
    }

    private ArrayList<ChannelVideo> getList(String key) {
        if (context == null) {
            return null;
        }
        String json = PrefrenceUtil.getPrefrence(context, key);
        return json == null ? null : convertJsonToList(json);
    }

    private void saveList(String key, ArrayList<ChannelVideo> list) {
        if (context == null) {
            return;
        }
        // The whole list is serialized again on every save.
        PrefrenceUtil.savePrefrence(context, key, list == null ? null : convertListToJson(list));
    }

    public static String convertListToJson(ArrayList<ChannelVideo> list) {
        return new Gson().toJson(list);
    }

    public static ArrayList<ChannelVideo> convertJsonToList(String json) {
        // The TypeToken keeps the ArrayList<ChannelVideo> element type at runtime; with a plain
        // ArrayList.class, Gson would build maps instead of ChannelVideo objects.
        return new Gson().fromJson(json, new TypeToken<ArrayList<ChannelVideo>>() {}.getType());
    }
}
