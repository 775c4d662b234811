/*
 * Robolectric UI tests that launch the home screen against the test server from AppTest and drive
 * its tabs, lists, dialogs and banner. They check paging, likes, favourites, the watch list,
 * channel listings, player launches and the version-update gate. The helpers find views inside
 * whichever fragment matches a class, scroll or tap them, then call settle so pending work
 * finishes before anything is asserted. The shared field home is set by start or launchHome, and
 * every view helper reads it, so a test must launch home before using them. Request counts and
 * counters come from the inherited server.
 */
package feeds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.*;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import bo.ChannelVideo;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.prirenix.VideoPlayerWithCommentsActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.*;
import fragments.TalkShowsFragment;
import http.PrefrenceUtil;
import java.util.List;
import java.util.stream.Collectors;
import newstructure.adapter.ChannelVideosAdapter;
import newstructure.channel_videos.ChannelVideoesListingFragment;
import newstructure.favorite.FavriotFragment;
import newstructure.home.*;
import newstructure.watch.WatchListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import pk.drasanix.pknews.R;
import support.AppTest;
import utils.*;

/** A phone-sized screen: Robolectric's default 470dp height is smaller than one What's new row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FeedsTest extends AppTest {
    /**
     * Activity under test; view, tab, listing and openChannel all read it, so it must be assigned
     * before any of them runs.
     */
    ParentActivity home;

    /**
     * Waits for at least one What's new row so callers can index rows without racing the first
     * load.
     */
    private RecyclerView start() {
        home = launchHome();
        RecyclerView rv = view(LatestFeedFragment.class, R.id.rv_videos);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /**
     * Searches top-level fragments and their direct children for an instance of type; found is
     * overwritten on each match, so the last match in manager order wins. Deeper fragments are not
     * searched, and a miss leaves found null, so findViewById then throws NullPointerException.
     */
    private <V extends View> V view(Class<? extends Fragment> type, int id) {
        View found = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) found = f.getView();
            for (Fragment page : f.getChildFragmentManager().getFragments()) if (type.isInstance(page)) found = page.getView();
        }
        return found.findViewById(id);
    }

    /**
     * RecyclerView only keeps holders for laid-out rows, so an off-screen position needs the
     * scroll and settle first; otherwise findViewHolderForAdapterPosition returns null and
     * itemView throws.
     */
    private View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        settle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Selecting the tab swaps the visible page; settle lets its transaction and first load run
     * before lookups.
     */
    private void tab(int i) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(i).select();
        settle();
    }

    /**
     * performClick runs the listener at once, but the requests, dialogs or transactions it starts
     * need settle before assertions.
     */
    private void tap(View v) {
        v.performClick();
        settle();
    }

    private void tap(RecyclerView rv, int pos, int id) {
        tap(row(rv, pos).findViewById(id));
    }

    /** Scrolls the list to its end and lets the page it asks for arrive; returns the row count. */
    private int scrollToEnd(RecyclerView rv) {
        // Jumps to the last row, then a one-pixel smooth scroll gives the list one more scroll
        // event at its end.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle();
        rv.smoothScrollBy(0, 1);
        settle();
        // The list sits two levels under a SwipeRefreshLayout; when that stops refreshing, the
        // requested page has arrived or failed.
        waitUntil(() -> !((SwipeRefreshLayout) rv.getParent().getParent()).isRefreshing());
        return rv.getAdapter().getItemCount();
    }

    /**
     * Counts recorded requests whose text contains part anywhere.
     */
    private long requests(String part) {
        return server.requests().stream().filter(r -> r.contains(part)).count();
    }

    /**
     * Takes the next started-activity intent from the application shadow; each call consumes one,
     * so calls must follow start order.
     */
    private Intent started(Class<?> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The channel listing now on top: its header title and its rows' titles once loaded. */
    private List<String> listing(String title) {
        // Fails fast if the tap did not push a channel listing.
        assertTrue(home.getCurrentFragment() instanceof ChannelVideoesListingFragment);
        RecyclerView rv = view(ChannelVideoesListingFragment.class, R.id.rv_videos);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        // Reads tv_title through the whole window, since the header title is looked up outside the
        // listing fragment.
        assertEquals(title, text(home.getWindow().getDecorView(), R.id.tv_title));
        return titles(((ChannelVideosAdapter) rv.getAdapter()).getmItems());
    }

    /**
     * A null list maps to an empty one, so tests can compare a missing stored list with List.of().
     */
    private static List<String> titles(List<ChannelVideo> videos) {
        return videos == null ? List.of() : videos.stream().map(ChannelVideo::getTitle).collect(Collectors.toList());
    }

    /**
     * Tab 1 holds the HomeFragment channel list; in these tests position 0 opens "Makkah Live" and
     * position 2 opens "Quran Recitation".
     */
    private void openChannel(int pos) {
        tab(1);
        tap(row(view(HomeFragment.class, R.id.rvChannels), pos));
    }

    /**
     * Built locally so tests can seed favourites or the watch list before launch.
     */
    private static ChannelVideo night1() {
        ChannelVideo video = new ChannelVideo("101", "Taraweeh Night 1");
        video.videoId = "yGJMuHbEL31";
        return video;
    }

    /**
     * Returns the drawable resource the heart image was created from, which tells the filled icon
     * from the outline one.
     */
    private int heart(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachTabShowsItsItems() {
        // Seeded before launch so the Favorite tab, tab 4, has exactly this row.
        FavUtil.addInFavList(app, night1());
        RecyclerView latest = start();
        assertEquals(10, latest.getAdapter().getItemCount());
        assertEquals("Isha Prayer from Madinah", text(row(latest, 0), R.id.tv_title));
        assertEquals("Madinah Live", text(row(latest, 0), R.id.tv_channel_name));
        RecyclerView channels = view(HomeFragment.class, R.id.rvChannels);
        waitUntil(() -> channels.getAdapter() != null);
        assertEquals(6, channels.getAdapter().getItemCount());
        assertEquals("Makkah Live", text(row(channels, 0), R.id.tv_channel_name));
        GridView talk = view(TalkShowsFragment.class, R.id.grid_view);
        waitUntil(() -> talk.getAdapter().getCount() == 3);
        tab(3);
        RecyclerView all = view(HomeFragmentNew.class, R.id.rec_home);
        waitUntil(() -> all.getAdapter().getItemCount() == 10);
        assertEquals("Isha Prayer from Madinah", text(row(all, 0), R.id.tv_title));
        assertEquals(5, ((ViewPager2) view(HomeFragmentNew.class, R.id.pager)).getAdapter().getItemCount());
        tab(4);
        assertEquals("Taraweeh Night 1", text(row(view(FavriotFragment.class, R.id.rvChannels), 0), R.id.title));
    }

    @Test
    public void whatsNewLoadsPagesUntilAnEmptyPage() throws Exception {
        RecyclerView rv = start();
        // Inside serverError the next-page fetch fails and the count stays at 10; later scrolls
        // fetch pages of 10, 10 and 2 rows. The repeated 32 is the empty page that ends paging,
        // and the extra scroll before the request count checks that paging has stopped.
        serverError(() -> assertEquals(10, scrollToEnd(rv)));
        assertEquals(20, scrollToEnd(rv));
        assertEquals(30, scrollToEnd(rv));
        assertEquals(32, scrollToEnd(rv));
        assertEquals(32, scrollToEnd(rv));
        scrollToEnd(rv);
        assertEquals(5, requests("api/categories/7/latest"));
    }

    @Test
    public void liveChannelListsNewestUpdatedFirst() {
        start();
        openChannel(0);
        // The expected order differs from the title numbers, so it checks the listing's own sort
        // and not the server's title order.
        assertEquals(List.of("Taraweeh Night 3", "Taraweeh Night 5", "Taraweeh Night 6", "Taraweeh Night 4", "Taraweeh Night 1",
                "Taraweeh Night 7", "Taraweeh Night 9", "Taraweeh Night 2", "Taraweeh Night 10", "Taraweeh Night 8"), listing("Makkah Live"));
        RecyclerView rv = view(ChannelVideoesListingFragment.class, R.id.rv_videos);
        String id = ((ChannelVideosAdapter) rv.getAdapter()).getItem(0).id;
        // The baseline comes from the server so that the check after the tap is relative.
        int likes = server.counters(id).get("likes");
        tap(rv, 0, R.id.btn_feedback);
        waitUntil(() -> server.counters(id).get("likes") > likes);
        // A second tap on the same row is refused with a toast; settle lets any stray request
        // land, and the counter must have risen by exactly one.
        tap(rv, 0, R.id.btn_feedback);
        assertEquals("You already liked this video", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(likes + 1, (int) server.counters(id).get("likes"));
    }

    @Test
    public void thumbnailOpensThePlayerWithTheList() {
        installYouTube();
        RecyclerView rv = start();
        tap(rv, 1, R.id.imageView_thumbnail);
        Intent intent = started(VideoPlayerWithCommentsActivity.class);
        assertEquals("XNYvMIHa-2o", intent.getStringExtra("id"));
        // The intent carries the whole list as JSON under "videos": 10 rows from What's new here,
        // 4 from the channel listing below.
        assertEquals(10, Preference.convertJsonToList(intent.getStringExtra("videos")).size());
        // Opening a video also records it in the stored watch list, which then holds only row 1's
        // title.
        assertEquals(List.of("Taraweeh Night 3"), titles(new Preference(app).getWatchList()));
        openChannel(2);
        listing("Quran Recitation");
        tap(view(ChannelVideoesListingFragment.class, R.id.rv_videos), 3, R.id.imageView_thumbnail);
        intent = started(VideoPlayerWithCommentsActivity.class);
        assertEquals("uCr64CxqlIO", intent.getStringExtra("id"));
        assertEquals(4, Preference.convertJsonToList(intent.getStringExtra("videos")).size());
    }

    @Test
    public void favouriteToggleAddsRemovesAndFavouritesShowNewestFirst() {
        int counted = server.counters("116").get("favorites");
        RecyclerView rv = start();
        // Rows 0, 1 and 2 are favourited, then row 0 is toggled off, which shows the deletion
        // toast. Video 116's server favorites count ends one above its baseline.
        tap(rv, 0, R.id.lay_fav);
        tap(rv, 1, R.id.lay_fav);
        tap(rv, 2, R.id.lay_fav);
        tap(rv, 0, R.id.lay_fav);
        assertEquals("This video has been deleted from your favorite list", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> server.counters("116").get("favorites") == counted + 1);
        // The stored list keeps add order (row 1, then row 2); the Favorite tab below shows it
        // reversed, newest first.
        assertEquals(List.of("Taraweeh Night 3", "Forty Hadith: Lesson 3"), titles(new Preference(app).getFavoritesList()));
        tab(4);
        RecyclerView favs = view(FavriotFragment.class, R.id.rvChannels);
        assertEquals("Forty Hadith: Lesson 3", text(row(favs, 0), R.id.title));
        assertEquals("Taraweeh Night 3", text(row(favs, 1), R.id.title));
    }

    @Test
    public void clearAllEmptiesFavouritesAndWatchListAfterConfirming() {
        FavUtil.addInFavList(app, night1());
        FavUtil.addInWatchList(app, night1());
        PrefrenceUtil.savePrefrence(app, "user_profile", "{\"auth_token\":\"t\"}");
        start();
        tab(4);
        clearAll(view(FavriotFragment.class, R.id.btn_clear));
        // Clearing leaves the stored favourites null rather than an empty list.
        assertNull(new Preference(app).getFavoritesList());
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
        // Drawer item 1 opens the watch list; settle completes that transaction before
        // WatchListFragment is looked up.
        settle();
        clearAll(view(WatchListFragment.class, R.id.btn_clear));
        assertNull(new Preference(app).getWatchList());
        assertEquals(View.VISIBLE, view(WatchListFragment.class, R.id.tvEmptyList).getVisibility());
    }

    /**
     * Taps clear, confirms with the positive button of the latest alert dialog, then expects the
     * clear button hidden because nothing is left.
     */
    private void clearAll(View button) {
        tap(button);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void channelHeaderAndCellsOpenTheChannelsVideos() {
        RecyclerView rv = start();
        // The header of the first What's new row opens its channel, "Madinah Live", with 4 videos.
        tap(rv, 0, R.id.lay_header);
        assertEquals(4, listing("Madinah Live").size());
        // Returns home before the next channel; listing asserts the top fragment, so a leftover
        // listing would fail it.
        home.onBack();
        openChannel(2);
        assertEquals(4, listing("Quran Recitation").size());
        home.onBack();
        tab(2);
        GridView talk = view(TalkShowsFragment.class, R.id.grid_view);
        waitUntil(() -> talk.getAdapter().getCount() == 3);
        // Grid item 0 opens the "Evening Talk" listing with 3 videos.
        talk.performItemClick(null, 0, 0);
        settle();
        assertEquals(3, listing("Evening Talk").size());
    }

    /** Launches home with this server version; returns how many dialogs it showed. */
    private int launchWithVersion(String code, int force) {
        // Starts from the default config and turns off the rating dialog so it cannot add to the
        // count. It sets version_code and force_update, then counts dialogs shown during launch as
        // the difference from before.
        JsonObject config = config();
        config.addProperty("show_rating_dialog", false);
        JsonObject version = config.getAsJsonObject("version");
        version.addProperty("version_code", code);
        version.addProperty("force_update", force);
        useConfig(config);
        int before = ShadowDialog.getShownDialogs().size();
        launchHome();
        return ShadowDialog.getShownDialogs().size() - before;
    }

    @Test
    public void newerVersionAsksToUpdateAndCancelHidesItForTheConfiguredHours() {
        // version_code 28 gets a prompt, while 27 gets none below; Cancel records a hide time, so
        // an immediate relaunch with 28 shows nothing.
        assertEquals(1, launchWithVersion("28", 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version available", shadowOf(dialog).getTitle().toString());
        tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertEquals(0, launchWithVersion("28", 0));
    }

    @Test
    public void versionGateRules() {
        assertEquals(0, launchWithVersion("27", 0));
        // expired is now minus the configured hours in milliseconds. A saved time of expired +
        // 60000 leaves one minute of hiding, so there is no dialog; exactly expired ends the
        // window, and force_update 1 then shows the dialog with Cancel gone.
        long expired = System.currentTimeMillis() - Constants.EXPIRED_TIME_VERSION_HOURS * 3600000L;
        PrefrenceUtil.savePrefrence(app, "time_version", "" + (expired + 60000));
        assertEquals(0, launchWithVersion("28", 0));
        PrefrenceUtil.savePrefrence(app, "time_version", "" + expired);
        assertEquals(1, launchWithVersion("28", 1));
        assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void homeBannerShowsAndItsActionOpensTheDeepLink() {
        home = launchHome();
        View root = home.getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.lay_banner_main).getVisibility());
        assertEquals("Ramadan lectures are now online", text(root, R.id.tv_description));
        tap(root.findViewById(R.id.tv_action));
        // The banner action opens WebviewActivity with the banner's link under KEY_URL.
        assertEquals("http://www.videos.example/pages/ramadan", started(WebviewActivity.class).getStringExtra(WebviewActivity.KEY_URL));
    }

    @Test
    public void channelPagingEndsOnAnEmptyPageAndOnlyLiveChannelsAreSorted() throws Exception {
        start();
        openChannel(0);
        listing("Makkah Live");
        RecyclerView rv = view(ChannelVideoesListingFragment.class, R.id.rv_videos);
        // Same pattern as What's new: the failed fetch keeps 10 rows, the retry adds 4, and the
        // next fetch returns an empty page that stops paging after 3 requests.
        serverError(() -> assertEquals(10, scrollToEnd(rv)));
        assertEquals(14, scrollToEnd(rv));
        assertEquals(14, scrollToEnd(rv));
        scrollToEnd(rv);
        assertEquals(3, requests("api/channels/1/videos"));
        // Rows 10 to 13 come after the first ten and are ordered among themselves, not merged into
        // the earlier rows.
        assertEquals(List.of("Taraweeh Night 11", "Taraweeh Night 13", "Taraweeh Night 14", "Taraweeh Night 12"),
                listing("Makkah Live").subList(10, 14));
        home.onBack();
        openChannel(2);
        // The non-live channel is expected in this order, which does not follow the live channel's
        // sort.
        assertEquals(List.of("Surah Al-Kahf Recitation", "Surah Yaseen Recitation", "Surah Ar-Rahman Recitation", "Juz Amma Complete"),
                listing("Quran Recitation"));
    }

    @Test
    public void allChannelsPagesUntilAnEmptyPageAndPlaysWithTheList() {
        installYouTube();
        start();
        tab(3);
        RecyclerView all = view(HomeFragmentNew.class, R.id.rec_home);
        waitUntil(() -> all.getAdapter().getItemCount() == 10);
        // The pager's grandparent is the NestedScrollView that scrolls the whole page; paging here
        // follows that scroll, not the RecyclerView.
        NestedScrollView scroll = (NestedScrollView) view(HomeFragmentNew.class, R.id.pager).getParent().getParent();
        View more = view(HomeFragmentNew.class, R.id.rv_loadmore_progress);
        for (int i = 0; i < 5; i++) {
            // Going to the top and then to the full child height makes each round a fresh scroll
            // to the end. Hiding the progress view marks the fetch done. Five rounds reach 32
            // rows, and the extra rounds hit the end.
            scroll.scrollTo(0, 0);
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            settle();
            waitUntil(() -> more.getVisibility() == View.GONE);
        }
        assertEquals(32, all.getAdapter().getItemCount());
        assertEquals(5, requests("api/categories/7/videos"));
        // Row 12 comes from a later page; the intent's "name" must match its title and "videos"
        // must carry all 32 rows.
        String title = text(row(all, 12), R.id.tv_title);
        tap(row(all, 12));
        Intent intent = started(VideoPlayerWithCommentsActivity.class);
        assertEquals(title, intent.getStringExtra("name"));
        assertEquals(32, Preference.convertJsonToList(intent.getStringExtra("videos")).size());
    }

    @Test
    public void favouriteIsTheSameVideoInEveryList() {
        RecyclerView rv = start();
        tap(rv, 0, R.id.lay_fav);
        assertEquals(R.drawable.ic_favorite_black_player__filed_15dp, heart(row(rv, 0), R.id.img_fav));
        tap(rv, 0, R.id.lay_header);
        listing("Madinah Live");
        RecyclerView ch = view(ChannelVideoesListingFragment.class, R.id.rv_videos);
        // The same video in the channel listing also shows the filled heart. Toggling it there
        // empties stored favourites and switches that row to the outline icon.
        assertEquals(R.drawable.ic_favorite_black_player__filed_15dp, heart(row(ch, 0), R.id.btn_fav));
        tap(ch, 0, R.id.btn_fav);
        assertEquals(List.of(), titles(new Preference(app).getFavoritesList()));
        assertEquals(R.drawable.ic_favorite_border_black_15dp, heart(row(ch, 0), R.id.btn_fav));
    }

    @Test
    public void recreatedHomeHoldsOneSetOfTabPages() {
        // recreate rebuilds the activity; the fragment count of one checks that the tab pages were
        // not added a second time.
        ActivityController<ParentActivity> controller = Robolectric.buildActivity(ParentActivity.class).setup();
        settle();
        home = controller.recreate().get();
        settle();
        assertEquals(1, home.getSupportFragmentManager().getFragments().size());
        RecyclerView rv = view(LatestFeedFragment.class, R.id.rv_videos);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
    }

    @Test
    public void configWithoutTabsShowsTheStaticTabs() {
        JsonObject config = config();
        // With no tabs in the config, home falls back to three static tabs with Favorite third;
        // cat_id 7 is saved so What's new still loads its 10 rows.
        config.remove("tabs");
        useConfig(config);
        PrefrenceUtil.savePrefrence(app, "cat_id", "7");
        assertEquals(10, start().getAdapter().getItemCount());
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Favorite", tabs.getTabAt(2).getText().toString());
    }
}
