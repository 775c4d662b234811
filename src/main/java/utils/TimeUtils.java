/*
 * Stores and checks per-key timestamps that gate repeated actions.
 */
package utils;

import android.content.Context;

import http.PrefrenceUtil;

/**
 * Time gates: a key holds the epoch millis of its last renewal as a String preference.
 */
public class TimeUtils {
    private static final long HOUR_MILLIS = 60 * 60 * 1000L;

    /**
     * True when the key was never renewed, or at least the given hours have passed since.
     */
    public static boolean timeExpired(Context context, String key, int hours) {
        String stored = PrefrenceUtil.getPrefrence(context, key);
        if (stored == null) {
            return true;
        }
        // hours is widened to long before the multiply, so the product cannot overflow an int. For
        // example, 24 hours is 86,400,000 ms, so a key renewed 23.5 hours ago has not expired yet.
        return System.currentTimeMillis() - Long.parseLong(stored) >= hours * HOUR_MILLIS;
    }

    public static void reNewExpireTime(Context context, String key, long timeMillis) {
        PrefrenceUtil.savePrefrence(context, key, "" + timeMillis);
    }
}
