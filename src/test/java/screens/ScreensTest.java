/*
 * Opens fragments inside the home ParentActivity the way their callers would, then checks what
 * they load from the test server, how they page, and what a tap starts. open launches home once
 * per test and reuses it. It also drains already-started intents, so that started() sees only the
 * screen's own, and it confirms that the added fragment is current. Request counts come from the
 * server's log. serve swaps in a fresh server with edited data for edge cases.
 */
package screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import adapters.ViewPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import bo.AppTab;
import bo.YouTubeVideo;
import com.google.gson.*;
import com.prirenix.youtubeandroidapiintegrationtutorial.*;
import fragments.*;
import fragments.noclient.ChannelVideos;
import java.io.File;
import java.nio.file.*;
import java.util.*;
import newstructure.home.TabsFragmnet;
import newstructure.webpages.WebPagesListingScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import pk.drasanix.pknews.R;
import sellera.MyBaseFragment;
import server.VideoApiServer;
import support.AppTest;
import utils.Constants;

/** The screens nothing opens yet, opened in ParentActivity as their callers would. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTest {
    ParentActivity home;

    private View open(MyBaseFragment f, Bundle args) {
        // Home may start activities as it launches; those intents are drained next so that
        // started() only sees what this screen does.
        if (home == null) home = launchHome();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        f.setArguments(args);
        home.addFragment(f, "", false, true);
        settle();
        assertSame(f, home.getCurrentFragment());
        return f.getView();
    }

    private static Bundle args(long id, String from) {
        Bundle b = new Bundle();
        // The screens read a long id under "data" and a display name under "from".
        b.putLong("data", id);
        b.putString("from", from);
        return b;
    }

    /** The arguments a tab screen gets: its AppTab under "data". */
    private static Bundle tabArgs(String catId) {
        AppTab tab = new AppTab();
        tab.setCatId(catId);
        Bundle b = new Bundle();
        b.putSerializable("data", tab);
        return b;
    }

    private Intent started(Class<?> type) {
        Intent i = shadowOf(app).getNextStartedActivity();
        // The check fails with the class name if nothing was started, and also fails if another
        // class was started.
        assertNotNull(type.getSimpleName() + " not started", i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static <A extends AbsListView> A loaded(View root, int id, int count) {
        A list = root.findViewById(id);
        // The >= check allows more rows than count; settle lets the list lay them out before
        // reading children.
        waitUntil(() -> list.getAdapter().getCount() >= count);
        settle();
        return list;
    }

    private static void tap(AdapterView<?> list, int pos) {
        // getChildAt counts only visible children, so the first visible position is subtracted;
        // pos 3 with first visible 2, for example, is child 1. The item id passed is the position.
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, pos);
        settle();
    }

    /** Scrolls the list to its end; the scroll comes to rest there. */
    private static void scrollToEnd(AbsListView list) {
        // The last index is count - 1. Settling twice also runs work queued by the first settle.
        list.smoothScrollToPosition(list.getAdapter().getCount() - 1);
        settle();
        settle();
    }

    private long requests(String part) {
        // Counts log entries containing part, so "page=2" matches any path that includes it.
        return server.requests().stream().filter(r -> r.contains(part)).count();
    }

    @Test
    public void webPagesShowTitlesAndImagesAndATapOpensThePage() {
        RecyclerView rv = open(new WebPagesListingScreen(), tabArgs("7")).findViewById(R.id.rv_videos);
        // The six rows come from the "webpages" answer for tab "7".
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 6);
        settle();
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("How to Perform Umrah", text(row, R.id.labelname));
        // Each row's image is fetched from the server exactly once.
        waitUntil(() -> requests("GET pages/how-to-perform-umrah.jpg") == 1);
        row.findViewById(R.id.img).performClick();
        Intent page = started(WebviewActivity.class);
        assertEquals("http://www.videos.example/pages/how-to-perform-umrah", page.getStringExtra("url"));
        assertEquals("How to Perform Umrah", page.getStringExtra("title"));
    }

    @Test
    public void newspapersShowAndATapOpensThePaper() {
        GridView grid = loaded(open(new NewsPapersFragment(), null), R.id.grid_view, 5);
        assertEquals("Daily Crescent", text(grid.getChildAt(0), R.id.tv_item_name));
        tap(grid, 1);
        Intent paper = started(WebviewActivity.class);
        assertEquals("http://www.news.example/morning-ledger", paper.getStringExtra(WebviewActivity.KEY_URL));
        assertEquals("Morning Ledger", paper.getStringExtra(WebviewActivity.KEY_TITLE));
    }

    @Test
    public void subCategoriesPageAndAnAdMarkedOneOpensItsVideosWhichPlay() throws Exception {
        // adItems is static and shared across tests; it is cleared so the grid has no ad header.
        Constants.adItems.clear();
        installYouTube();
        GridView grid = loaded(open(new SubcatFragment(), null), R.id.gridView1, 20);
        // A page load that fails at the end of the list leaves the count at 20.
        serverError(() -> scrollToEnd(grid));
        assertEquals(20, grid.getAdapter().getCount());
        grid.setSelection(0);
        settle();
        // Scrolling back to the top and then to the end again retries the load: 20 plus a last
        // page of 5 makes 25.
        scrollToEnd(grid);
        waitUntil(() -> grid.getAdapter().getCount() == 25);
        // A further scroll at 25 adds no request, so only two requests to this endpoint are
        // logged.
        scrollToEnd(grid);
        assertEquals(2, requests("GET api/v2/subcategories/28?"));

        grid.setSelection(0);
        settle();
        String adMessage = config().get("cat_ad_message").getAsString();
        // Row 1 is not ad-marked, so the latest dialog is not the ad message and its videos open
        // directly.
        tap(grid, 1);
        assertNotEquals(adMessage, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(home.getCurrentFragment() instanceof VideoItemFragment);
        home.onBack();
        settle();
        // Row 0 is ad-marked: the ad dialog appears, and its positive button continues to the
        // videos.
        tap(grid, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(adMessage, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(home.getCurrentFragment() instanceof VideoItemFragment);
        assertEquals("Tafseer", text(home.getWindow().getDecorView(), R.id.tv_title));
        // The three videos of that sub-category load; tapping the first starts the older player
        // with its id and title.
        ListView videos = loaded(home.getCurrentFragment().getView(), R.id.listView, 3);
        tap(videos, 0);
        Intent play = started(VideoPlayerActivity.class);
        assertEquals("GQV81rkmghz", play.getStringExtra("id"));
        assertEquals("Tafseer: Episode 1", play.getStringExtra("name"));
    }

    @Test
    public void withAnAdHeaderTheEndOfTheSubCategoriesStillLoadsTheNextPage() {
        // A single ad item gives the grid a header row, and reaching the end must still fetch the
        // second page. The finally block clears the static list so it does not leak into other
        // tests.
        Constants.adItems.add(new Gson().fromJson("{'title':'Ramadan','thumbnail':'http://img.videos.example/ad.png'}", YouTubeVideo.class));
        try {
            scrollToEnd(loaded(open(new SubcatFragment(), null), R.id.gridView1, 20));
            waitUntil(() -> requests("GET api/v2/subcategories/28?") == 2);
        } finally {
            Constants.adItems.clear();
        }
    }

    @Test
    public void oldChannelVideosPageFromOneAndStopOnAnEmptyPage() throws Exception {
        // Channel 1 pages from 1 and its first page holds 14 videos.
        ListView list = loaded(open(new ChannelVideos(), args(1, "Makkah Live")), R.id.listView, 14);
        serverError(() -> scrollToEnd(list));
        list.setSelection(0);
        settle();
        // After the failed load, scrolling back and to the end fetches page 2, which is empty, so
        // the count stays 14 and the next scroll sends nothing.
        scrollToEnd(list);
        waitUntil(() -> requests("page=2") == 1);
        settle();
        scrollToEnd(list);
        assertEquals(14, list.getAdapter().getCount());
        // Only page 1 and page 2 are logged for channel 1, both with limit 50.
        assertEquals(List.of("GET api/v2/channels/1/videos?page=1&limit=50", "GET api/v2/channels/1/videos?page=2&limit=50"),
                server.requests().stream().filter(r -> r.contains("channels/1/")).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void settingsSwitchesStoreTheirChoicesAndTheNewspaperAlertIsSetForSeven() {
        View root = open(new SettingsFragment(), null);
        // The switches write to the default shared preferences file, named from the package plus
        // "_preferences"; mode 0 is private.
        android.content.SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        // News alert goes on, then paper alert on, then news alert off again, which leaves news
        // off and paper on.
        root.findViewById(R.id.sw_news_alert).performClick();
        assertTrue(prefs.getBoolean(SettingsFragment.KEY_NEWS_ALERT, false));
        root.findViewById(R.id.sw_news_paper_alert).performClick();
        root.findViewById(R.id.sw_news_alert).performClick();
        assertFalse(prefs.getBoolean("news alert", true));
        assertTrue(prefs.getBoolean("news paper alert", false));
        home.onBack();
        settle();
        // A fresh settings screen shows the stored choices.
        View again = open(new SettingsFragment(), null);
        assertFalse(((Switch) again.findViewById(R.id.sw_news_alert)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.sw_news_paper_alert)).isChecked());

        // The newspaper alarm repeats daily at 7:00 local time.
        SettingsFragment.setNewsPaperAlert(home);
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }

    @Test
    public void viewPagerPagesOpenThePlayer() {
        home = launchHome();
        // A hand-built page carries views with the ids the adapter looks up. The adapter binds the
        // video's title into tv_title and makes the page clickable.
        LinearLayout page = new LinearLayout(home);
        ImageView icon = new ImageView(home);
        icon.setId(androidx.media.R.id.icon);
        TextView title = new TextView(home);
        title.setId(R.id.tv_title);
        page.addView(icon);
        page.addView(title);
        YouTubeVideo video = new YouTubeVideo();
        video.setVideoId("GQV81rkmghz");
        video.setTitle("Tafseer: Episode 1");
        ViewPager pager = new ViewPager(home);
        ((ViewGroup) home.findViewById(android.R.id.content)).addView(pager);
        pager.setAdapter(new ViewPagerAdapter(home, new ArrayList<>(List.of(page)), new ArrayList<>(List.of(video))));
        settle();
        assertEquals("Tafseer: Episode 1", title.getText().toString());
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // Intents started while building the pager are drained first, so the click's intent is the
        // next one.
        page.performClick();
        assertEquals("GQV81rkmghz", started(VideoPlayerActivity.class).getStringExtra("id"));
    }

    /** Serves the data file with the edit applied, from a fresh server replacement. */
    private void serve(String edit) throws Exception {
        // Reads the data file, then adds or replaces subcategory lists by key from the edit.
        // JsonParser.parseString is lenient, so the single-quoted edits parse.
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/videos.json"))).getAsJsonObject();
        JsonObject lists = JsonParser.parseString(edit).getAsJsonObject();
        lists.keySet().forEach(k -> data.getAsJsonObject("subcategories").add(k, lists.get(k)));
        File file = File.createTempFile("videos", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), data.toString());
        // The old server is stopped and the new one started on port 0, an ephemeral port. Its
        // actual port is set as http.proxyPort so the app's requests reach it, and the server
        // field is reassigned for the later helpers.
        server.stop();
        server = new VideoApiServer(file);
        System.setProperty("http.proxyPort", String.valueOf(server.start(0)));
    }

    @Test
    public void namesSplitAtTheBarForDisplayAdsAndHeadersAndAPaperWithoutUrlOpensNothing() throws Exception {
        // List 50 holds a paper without a url, and list 28 holds one sub-category whose name
        // contains a bar.
        serve("{'50':[{'id':5009,'name':'Plain Paper'}],'28':[{'id':2801,'name':'Tafseer|Quran commentary'}]}");
        GridView papers = loaded(open(new NewsPapersFragment(), null), R.id.grid_view, 1);
        assertEquals("Plain Paper", text(papers.getChildAt(0), R.id.tv_item_name));
        // Tapping a paper that has no url starts nothing.
        tap(papers, 0);
        assertNull(shadowOf(app).getNextStartedActivity());

        Constants.adItems.clear();
        GridView grid = loaded(open(new SubcatFragment(), null), R.id.gridView1, 1);
        // Only the part of the name before the bar is displayed.
        assertEquals("Tafseer", text(grid.getChildAt(0), R.id.tv_item_name));
        tap(grid, 0);
        // The tap raises a dialog, and accepting it opens the videos titled with the part before
        // the bar.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(home.getCurrentFragment() instanceof VideoItemFragment);
        assertEquals("Tafseer", text(home.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void webPagesDropAnAnswerArrivingAfterTheScreenClosed() {
        home = launchHome();
        WebPagesListingScreen pages = new WebPagesListingScreen();
        pages.setArguments(tabArgs("7"));
        // The screen is popped at once, before its request answers.
        home.addFragment(pages, "", false, false);
        home.getSupportFragmentManager().executePendingTransactions();
        home.getSupportFragmentManager().popBackStackImmediate();
        // The request still goes out and its answer arrives afterwards; that answer must be
        // dropped, and the tabs screen stays current.
        waitUntil(() -> requests("webpages") == 1);
        settle();
        assertTrue(home.getCurrentFragment() instanceof TabsFragmnet);
    }

    @Test
    public void aFailedAnswerHidesTheProgressAndShowsNoRows() {
        // Id 99 has no data on the server, so both the channel screen and the videos screen get a
        // failed answer.
        View channel = open(new ChannelVideos(), args(99, "Gone"));
        waitUntil(() -> requests("channels/99/") == 1);
        settle();
        View videos = open(new VideoItemFragment(), args(99, "Gone"));
        waitUntil(() -> requests("subcategories/99/") == 1);
        settle();
        for (View root : List.of(channel, videos)) {
            // Once that failed answer has arrived, each screen hides its progress and shows an
            // empty list.
            assertEquals(View.GONE, root.findViewById(R.id.lay_progress).getVisibility());
            assertEquals(0, ((ListView) root.findViewById(R.id.listView)).getAdapter().getCount());
        }
    }
}
