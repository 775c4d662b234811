/*
 * Shared constants: the ad slide list and the hour lengths of the time gates.
 */
package utils;

import java.util.ArrayList;

import bo.YouTubeVideo;

public class Constants {
    /**
     * Custom ad slides for the sub-category header; nothing fills it, so no header is shown.
     */
    public static ArrayList<YouTubeVideo> adItems = new ArrayList<>();

    public static final int EXPIRED_TIME_VERSION_HOURS = 24;

    /**
     * Also the length of the rating dialog's gate in showRateDialog.
     */
    public static final int EXPIRED_TIME_REWARDED_VIDEO_HOURS = 24;
}
