/*
 * Edits the favourites and the watch list as read-modify-write cycles. Each method loads the list
 * from Preference, changes it in memory and saves the whole list back, so every call starts from
 * the stored state. All matching goes through indexOf.
 */
package utils;

import android.content.Context;

import java.util.ArrayList;

import bo.ChannelVideo;

/**
 * Writes the favourites and the watch list kept by Preference. A video is identified by its
 * videoId, ignoring case, so a copy of a video matches the stored one.
 */
public class FavUtil {

    public static boolean checkInFav(Context context, ChannelVideo video) {
        // A null list means nothing is stored yet, which counts as not a favourite.
        ArrayList<ChannelVideo> favorites = new Preference(context).getFavoritesList();
        return favorites != null && indexOf(favorites, video) >= 0;
    }

    /**
     * Appends the video unless it is already a favourite.
     */
    public static void addInFavList(Context context, ChannelVideo video) {
        Preference preference = new Preference(context);
        ArrayList<ChannelVideo> favorites = listOrEmpty(preference.getFavoritesList());
        // Duplicates are refused by video id, so adding the same video twice leaves one entry and
        // skips the save.
        if (indexOf(favorites, video) < 0) {
            favorites.add(video);
            preference.saveFavoritesList(favorites);
        }
    }

    public static void removeFromFavList(Context context, ChannelVideo video) {
        Preference preference = new Preference(context);
        ArrayList<ChannelVideo> favorites = listOrEmpty(preference.getFavoritesList());
        // Every matching entry is removed, and the list is saved even when nothing matched.
        remove(favorites, video);
        preference.saveFavoritesList(favorites);
    }

    /**
     * Appends the video; one already in the list moves to the end.
     */
    public static void addInWatchList(Context context, ChannelVideo video) {
        Preference preference = new Preference(context);
        ArrayList<ChannelVideo> watchList = listOrEmpty(preference.getWatchList());
        // Removing first keeps one entry per id: the list A, B, C with B added again becomes A, C,
        // B.
        remove(watchList, video);
        watchList.add(video);
        preference.saveWatchList(watchList);
    }

    private static ArrayList<ChannelVideo> listOrEmpty(ArrayList<ChannelVideo> list) {
        return list == null ? new ArrayList<ChannelVideo>() : list;
    }

    /**
     * Drops every entry that is the same video.
     */
    private static void remove(ArrayList<ChannelVideo> list, ChannelVideo video) {
        int index;
        // The search restarts from index 0 after each removal, so the element that shifts into the
        // removed slot is not skipped.
        while ((index = indexOf(list, video)) >= 0) {
            list.remove(index);
        }
    }

    private static int indexOf(ArrayList<ChannelVideo> list, ChannelVideo video) {
        for (int i = 0; i < list.size(); i++) {
            // A video whose videoId is null never matches, so it cannot be found or removed, and
            // addInFavList always appends it.
            if (video.videoId != null && video.videoId.equalsIgnoreCase(list.get(i).videoId)) {
                return i;
            }
        }
        return -1;
    }
}
