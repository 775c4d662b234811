/*
 * Static helpers called from the screens and dialogs. The remote config is kept as a JSON
 * preference: updateConfig writes it, and getConfiguration parses it fresh on every read.
 * checkNeedToShowAd, showRateDialog and the rating dialog all read the config that way. The rating
 * gate goes through TimeUtils, so showRateDialog both tests and renews the same stored timestamp.
 * Analytics, interstitial ads, Picasso image loading and package lookups are thin wrappers over
 * their libraries, and nothing is held here besides preferences.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import bo.ChannelVideo;
import bo.RemoteConfig;

import fragments.BasicApplication;

import http.PrefrenceUtil;

import pk.drasanix.pknews.R;

import utils.Dialogs.DialogsUtils;

/**
 * Shared helpers of the screens: remote config, tracking, ads, images, connectivity and checks.
 */
public class CommonMethods {
    private static final String TAG = "CommonMethods";
    /**
     * Preference key for the remote config JSON; getConfiguration and updateConfig must use the
     * same key.
     */
    private static final String KEY_REMOTE_CONFIG = "remote_config";
    /**
     * TimeUtils gate key for the rating dialog; it holds the epoch millis of the last time the
     * dialog was shown.
     */
    private static final String KEY_RATE_APP = "rate_app";

    /**
     * Set at launch; nothing reads it.
     */
    public static int maxValue;

    /**
     * The stored remote config, parsed fresh on each call; null when nothing is stored or the JSON
     * cannot be parsed.
     */
    public static RemoteConfig getConfiguration(Context context) {
        String json = PrefrenceUtil.getPrefrence(context, KEY_REMOTE_CONFIG);
        // Nothing stored yet gives null rather than an empty config, so callers must check for
        // null before reading fields.
        if (json == null) {
            return null;
        }
        try {
            // A new Gson and a new RemoteConfig come from every call, so changing the returned
            // object never changes what is stored; only updateConfig does that.
            return new Gson().fromJson(json, RemoteConfig.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON is treated like no config, so callers see the same null as before the
            // first update.
            return null;
        }
    }

    /**
     * Stores the remote config JSON that getConfiguration reads.
     */
    public static void updateConfig(Context context, String config) {
        PrefrenceUtil.savePrefrence(context, KEY_REMOTE_CONFIG, config);
    }

    /**
     * Base64 of the SHA hash of the app's signing certificate, logged and returned; null when the
     * package has no signature.
     */
    public static String getHashKey(Activity activity) {
        String hashKey = null;
        try {
            // GET_SIGNATURES asks the package manager to fill info.signatures for this app's own
            // package.
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    // A new digest per signature, so no bytes from an earlier certificate carry
                    // into the next hash.
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    // Each pass overwrites hashKey, so with several signatures every hash is
                    // logged but only the last one is returned.
                    hashKey = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                    Log.d(TAG, "KeyHash: " + hashKey);
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // Either failure is logged, and the method falls through to return whatever hashKey
            // holds, which is null when no hash was made.
            Log.e(TAG, "KeyHash", e);
        }
        return hashKey;
    }

    /**
     * Sends an analytics event with this category and action.
     */
    public static void setTracker(String category, String action) {
        // Category and action go straight into one event hit; the report dialog, for example,
        // sends category "Report" with action "<reason> - <title>".
        BasicApplication.tracker().send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
    }

    /**
     * Loads the interstitial and shows it as soon as it has loaded.
     */
    public static void showFullScreenAdd(Context context, final InterstitialAd interstitialAd) {
        // The listener is installed before loadAd so the load callback cannot be missed; each call
        // replaces any listener set earlier on the same ad.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown as soon as it loads, so it appears whenever the network returns
                // rather than at a chosen moment.
                interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // A failed load shows nothing and is only logged; no retry is made.
                Log.d(TAG, "Interstitial not loaded: " + error.getErrorMessage());
            }
        });
        interstitialAd.loadAd();
    }

    public static void openURL(Context context, String url) {
        // Opens the URL with ACTION_VIEW and no chooser; the rating dialog uses this for the
        // configured share URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean isNetworkConnected(Context context) {
        // Fully qualified because the called class has the same simple name, in the http package.
        return http.CommonMethods.isNetworkConnected(context);
    }

    /**
     * True when the config shows category ads and the name is one of its comma-separated ad
     * categories (trimmed, ignoring case).
     */
    public static boolean checkNeedToShowAd(Context context, String name) {
        RemoteConfig config = getConfiguration(context);
        // A missing config, or category ads switched off, means no ad for any name, before the
        // category list is looked at.
        if (config == null || !config.isShowCatAd()) {
            return false;
        }
        // Example: adCategories "Sports, News" splits into "Sports" and " News". Trimming gives
        // "News", so the name "news" matches and returns true, while "Weather" falls through to
        // false.
        for (String category : config.getAdCategories().split(",")) {
            if (category.trim().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the view the screen height divided by parts.
     */
    public static void setViewHeight(Activity activity, View view, int parts) {
        // Uses the full display height in pixels, not the parent's height.
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Integer division truncates: 1920 pixels with parts 3 gives 640, and with parts 7 gives
        // 274; parts 0 throws ArithmeticException.
        params.height = screenHeight / parts;
        // Setting the params again makes the view request a new layout with the changed height.
        view.setLayoutParams(params);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 fetch only basic info; finding the package at all is the test, so the result
            // is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows the rating dialog when the config enables it and the "rate_app" gate has expired; the
     * gate is renewed when the dialog is shown.
     */
    public static void showRateDialog(Activity activity) {
        RemoteConfig config = getConfiguration(activity);
        // The config is checked first, and the time gate is read only when ratings are on; the
        // gate uses the 24-hour EXPIRED_TIME_REWARDED_VIDEO_HOURS value.
        if (config != null && config.isShowRatingDialog()
                && TimeUtils.timeExpired(activity, KEY_RATE_APP, Constants.EXPIRED_TIME_REWARDED_VIDEO_HOURS)) {
            // The gate is renewed before the dialog shows, so "Later", a dismissal and a rating
            // all restart the 24 hours. If it is renewed at time T, every call until T plus 24
            // hours does nothing.
            TimeUtils.reNewExpireTime(activity, KEY_RATE_APP, System.currentTimeMillis());
            DialogsUtils.ShowRatingDialig(activity, config.getRatingDialogMessage());
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * null gives false; otherwise the whole input must match the platform EMAIL_ADDRESS pattern.
     */
    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Loads the image into the view, with the launcher icon while loading and on failure. A null
     * or empty url loads nothing.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Both null and empty skip Picasso entirely, so the view keeps whatever image it already
        // had instead of showing the placeholder.
        if (url == null || url.isEmpty()) {
            return;
        }
        // The launcher icon serves as both the placeholder and the error image.
        Picasso.with(context)
                .load(url)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(imageView);
    }

    public static void loadImageThumbnail(Context context, String url, ImageView imageView) {
        // Same request as loadImage; no thumbnail-specific sizing happens here.
        loadImage(context, url, imageView);
    }

    /**
     * The video's own thumbnail, else YouTube's high-quality still of its video id.
     */
    public static void loadImageLargeAndOrginal(Activity activity, ChannelVideo video, ImageView imageView) {
        String url = video.thumnailUrl;
        if (url == null || url.isEmpty()) {
            url = "http://img.youtube.com/vi/" + video.videoId + "/hqdefault.jpg";
        }
        loadImage(activity, url, imageView);
    }

    public static boolean timeExpired(Context context, String key, int hours) {
        // Plain delegate, so callers holding only CommonMethods can test a gate.
        return TimeUtils.timeExpired(context, key, hours);
    }

    /**
     * The trimmed value as an int; 0 when it is missing or not a number.
     */
    public static int getintFromString(String value) {
        // null is checked first because trim cannot be called on it.
        if (value == null) {
            return 0;
        }
        try {
            // Examples: " 42 " gives 42 and "-7" gives -7, while "4.2" and "3000000000", which is
            // beyond the int range, both throw and give 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
