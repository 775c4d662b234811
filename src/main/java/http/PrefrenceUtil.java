/*
 * Reads and writes string and boolean values in one private SharedPreferences file, named after
 * the package plus "_preferences", which is fetched afresh on each call.
 */
package http;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String and boolean values in the app's default shared preferences. An absent key reads as null,
 * or false for a boolean.
 */
public class PrefrenceUtil {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getPrefrence(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void savePrefrence(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // get that follows sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefrenceBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void savePrefrenceBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
