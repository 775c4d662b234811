/*
 * Robolectric tests of the home activity's navigation drawer and what it leads to. They cover the
 * seven items, the screens with their titles and back arrow, the Rate Us and Share App intents,
 * the feedback form, the apps grid, the banner and full-screen ads, and the rating dialog's time
 * gate. Each test builds a fresh home activity, optionally after changing the stored config or
 * login state. It then taps drawer rows by position and checks the current fragment, the started
 * intents and the base class's server records. Positions follow the item order: 0 profile, 1 watch
 * list, 2 favourites, 3 apps, 4 rate, 5 feedback, 6 share.
 */
package drawer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.gson.*;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;
import fragments.*;
import http.PrefrenceUtil;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import newstructure.favorite.FavriotFragment;
import newstructure.home.TabsFragmnet;
import newstructure.login.LoginActivity;
import newstructure.watch.WatchListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import pk.drasanix.pknews.R;
import server.VideoApiServer;
import support.AppTest;
import utils.TimeUtils;

/** The drawer and its screens, the full-screen ad and the rating dialog. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends AppTest {
    /**
     * Controller for lifecycle steps such as pause, resume and destroy; home is its activity.
     */
    ActivityController<ParentActivity> ctl;
    ParentActivity home;

    private void home() {
        home(new Intent(app, ParentActivity.class));
    }

    private void home(Intent intent) {
        ctl = Robolectric.buildActivity(ParentActivity.class, intent).setup();
        settle();
        // The loop after this line drains the intents started during launch, so started() later
        // sees only those the test causes.
        home = ctl.get();
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    private void tap(int pos) {
        ListView list = home.findViewById(R.id.left_drawer);
        // getChildAt needs the row to be laid out; position and id are passed as the same value.
        list.performItemClick(list.getChildAt(pos), pos, pos);
        settle();
    }

    /** Clicks the menu icon and draws frames as the screen does, which moves the drawer. */
    private void menu() {
        home.findViewById(R.id.img_menu).performClick();
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Sixty 16 ms frames advance about 960 ms of looper time, and each frame is drawn so the
        // drawer's animation runs to its end.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.getWindow().getDecorView().draw(canvas);
        }
    }

    private Intent started() {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", i);
        return i;
    }

    private String title() {
        return ((TextView) home.findViewById(R.id.tv_title)).getText().toString();
    }

    private int icon() {
        // Compares icons by the resource id their drawable was created from.
        return shadowOf(((ImageView) home.findViewById(R.id.img_menu)).getDrawable()).getCreatedFromResId();
    }

    private void loggedIn() {
        // Lenient JSON with a token and a first name, stored before home() so the launch sees a
        // logged-in user.
        PrefrenceUtil.savePrefrence(app, "user_profile", "{auth_token:'t',first_name:'Ali'}");
    }

    private String login() {
        return ((TextView) home.findViewById(R.id.tv_login)).getText().toString();
    }

    private String config(String key) {
        // Reads one string value from the base class's stored config.
        return config().get(key).getAsString();
    }

    private View screen() {
        return home.getCurrentFragment().getView();
    }

    private void useConfig(String key, int value) {
        // Copies the base config, overrides one integer field and stores the result through the
        // base class.
        JsonObject c = config();
        c.addProperty(key, value);
        useConfig(c);
    }

    @Test
    public void menuTogglesTheDrawerOfSevenItems() {
        home();
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        ListView list = home.findViewById(R.id.left_drawer);
        String[] items = {"Update Profile", "My Watch List", "Favorites", "Our Other Apps", "Rate Us", "Feedback", "Share App"};
        // The count and the labels are checked on laid-out child views, in drawer order.
        assertEquals(items.length, list.getCount());
        for (int i = 0; i < items.length; i++)
            assertEquals(items[i], ((TextView) list.getChildAt(i)).getText().toString());
        // The same icon opens the drawer and then closes it.
        menu();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        menu();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void profileAndWatchListAskForLoginWhenLoggedOut() {
        home();
        assertEquals(home.getString(R.string.login), login());
        // Profile and watch list both start the login screen while logged out and leave the tabs
        // showing.
        for (int pos = 0; pos < 2; pos++) {
            tap(pos);
            assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
            assertTrue(home.getCurrentFragment() instanceof TabsFragmnet);
        }
    }

    @Test
    public void screensShowTitleAndBackArrowAndArrowOrBackReturnToTabs() {
        loggedIn();
        home();
        assertEquals(home.getString(R.string.logout), login());
        // The arrays are indexed by drawer position. Position 4, Rate Us, opens a URL instead of a
        // screen, so its slot is null and it is skipped.
        Class<?>[] types = {UpdateProfileFragment.class, WatchListFragment.class, FavriotFragment.class, AppsFragment.class, null, FeedBackFragment.class};
        String[] titles = {"Update Profile", "My Watch List", "Favorites", "Our Others Apps", null, "Feedback"};
        for (int pos : new int[]{0, 1, 2, 3, 5}) {
            tap(pos);
            assertEquals(types[pos], home.getCurrentFragment().getClass());
            assertEquals(titles[pos], title());
            assertEquals(R.drawable.ic_arrow_back_black_24dp, icon());
            // Even positions leave through the top icon and odd ones through system back; both
            // must restore the tabs, the app name and the menu icon.
            if (pos % 2 == 0) home.findViewById(R.id.img_menu).performClick();
            else home.onBackPressed();
            settle();
            assertTrue(home.getCurrentFragment() instanceof TabsFragmnet);
            assertEquals(home.getString(R.string.app_name), title());
            assertEquals(R.mipmap.menu, icon());
        }
    }

    @Test
    public void rateUsOpensTheShareUrl() {
        home();
        tap(4);
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Rate Us sends the configured share URL as a view intent.
        assertEquals(config("video_share_url"), view.getDataString());
    }

    @Test
    public void withNoStoredConfigRateUsShareAndThePlayersAdCallDoNothing() {
        // With no config, rate and share start nothing, and the player's ad broadcast sets no
        // flag.
        PrefrenceUtil.savePrefrence(app, "remote_config", null);
        home();
        tap(4);
        tap(6);
        assertNull(shadowOf(app).getNextStartedActivity());
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("show_ads_intent"));
        settle();
        assertFalse(ParentActivity.isPlayerAdShown);
    }

    @Test
    public void onlyAnOpenHomeAnswersThePlayersAdCall() {
        home();
        // Pausing and resuming twice checks that the ad receiver still answers after repeated
        // resumes; after destroy, the same broadcast changes nothing.
        ctl.pause().resume().pause().resume();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("show_ads_intent"));
        settle();
        assertTrue(ParentActivity.isPlayerAdShown);
        // isPlayerAdShown is static, so it is reset by hand before the second broadcast.
        ParentActivity.isPlayerAdShown = false;
        ctl.pause().stop().destroy();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("show_ads_intent"));
        settle();
        assertFalse(ParentActivity.isPlayerAdShown);
    }

    @Test
    public void shareAppOffersTitleAndUrl() {
        home();
        tap(6);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the title followed directly by the URL, with no separator.
        assertEquals(config("video_share_title") + config("video_share_url"), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private void send(String name, String email, String message) {
        int[] ids = {R.id.et_feed_name, R.id.et_feed_email, R.id.et_feed_text};
        String[] texts = {name, email, message};
        for (int i = 0; i < 3; i++) {
            EditText field = screen().findViewById(ids[i]);
            field.setText(texts[i]);
            // Errors are cleared before each submit, so only this submission's errors are seen.
            field.setError(null);
        }
        screen().findViewById(R.id.btn_send_feedback).performClick();
        settle();
    }

    private CharSequence error(int id) {
        return ((EditText) screen().findViewById(id)).getError();
    }

    @Test
    public void feedbackIsStoredThankedAndTheScreenCloses() throws Exception {
        home();
        tap(5);
        // A server error leaves the form open, the send button enabled and no toast shown.
        serverError(() -> send("Ali", "ali@mail.example", "Nice app"));
        assertTrue(home.getCurrentFragment() instanceof FeedBackFragment);
        assertTrue(screen().findViewById(R.id.btn_send_feedback).isEnabled());
        assertEquals(0, ShadowToast.shownToastCount());
        send("Ali", "ali@mail.example", "Nice app");
        waitUntil(() -> home.getCurrentFragment() instanceof TabsFragmnet);
        // The stored message is prefixed with the package name and " >", while the name and the
        // email pass through unchanged.
        assertEquals(Map.of("name", "Ali", "user_email", "ali@mail.example", "message", "pk.drasanix.islamicvideos >Nice app"),
                server.feedbacks().get(0));
        assertEquals("Thank You for your feedback!!", ShadowToast.getTextOfLatestToast());
        // Exactly one toast appears in the whole test, the thank-you.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void feedbackRefusesEmptyNameEmailMessageThenAMalformedEmail() {
        home();
        tap(5);
        // Each row expects a single refused field: an empty name, then an empty email, then an
        // empty message even with a malformed email. Only when all three are filled is "ali@"
        // refused, so emptiness is checked before format.
        String[][] forms = {{"", "", ""}, {"Ali", "", ""}, {"Ali", "ali@", ""}, {"Ali", "ali@", "Hi"}};
        int[] refused = {R.id.et_feed_name, R.id.et_feed_email, R.id.et_feed_text, R.id.et_feed_email};
        for (int i = 0; i < forms.length; i++) {
            send(forms[i][0], forms[i][1], forms[i][2]);
            for (int id : new int[]{R.id.et_feed_name, R.id.et_feed_email, R.id.et_feed_text})
                assertEquals("form " + i, id == refused[i], error(id) != null);
        }
        assertTrue(home.getCurrentFragment() instanceof FeedBackFragment);
        assertTrue(server.feedbacks().isEmpty());
    }

    private static JsonObject data() throws Exception {
        // Read relative to the test's working directory.
        return JsonParser.parseReader(new FileReader("stubs/server/videos.json")).getAsJsonObject();
    }

    /** Opens the apps screen from the drawer; each app shows {name, link opened by a tap or null}. */
    private void appsShow(String[][] apps) {
        home();
        tap(3);
        GridView grid = screen().findViewById(R.id.grid_view);
        // The grid fills after the apps request returns, so the test waits for the expected count
        // before checking rows.
        waitUntil(() -> grid.getAdapter().getCount() == apps.length);
        settle();
        for (int i = 0; i < apps.length; i++) {
            assertEquals(apps[i][0], ((TextView) grid.getChildAt(i).findViewById(R.id.tv_item_name)).getText().toString());
            grid.performItemClick(grid.getChildAt(i), i, i);
            Intent open = shadowOf(app).getNextStartedActivity();
            // A row's second element is the expected link, and a row of one element expects no
            // started activity.
            assertEquals(apps[i].length > 1 ? apps[i][1] : null, open == null ? null : open.getDataString());
        }
    }

    @Test
    public void appsGridShowsTheDataFilesAppsAndATapOpensItsLink() throws Exception {
        JsonArray list = data().getAsJsonObject("subcategories").getAsJsonArray("51");
        String[][] apps = new String[list.size()][];
        for (int i = 0; i < apps.length; i++)
            apps[i] = list.get(i).getAsJsonObject().get("name").getAsString().split("\\|");
        appsShow(apps);
    }

    @Test
    public void theConfigsThresholdOfDrawerClicksAndAResumeShowTheFullScreenAd() {
        // With a threshold of 2, a drawer tap and a resume give a count of 1, and a second tap and
        // resume bring it back to 0.
        useConfig("adthreshhold", 2);
        home();
        tap(4);
        ctl.pause().resume();
        settle();
        assertEquals(1, ParentActivity.fullScreenAdCount);
        tap(4);
        ctl.pause().resume();
        settle();
        assertEquals(0, ParentActivity.fullScreenAdCount);
    }

    private Dialog launchDialog(boolean fromNotification) {
        // Reset so that getLatestDialog returns null when this launch shows no dialog.
        ShadowDialog.reset();
        home(new Intent(app, ParentActivity.class).putExtra("from_notification", fromNotification));
        return ShadowDialog.getLatestDialog();
    }

    private void hoursAgo(double hours) {
        // Sets the gate's last renewal to that many hours ago; 2.9 hours is 10,440,000 ms before
        // now.
        TimeUtils.reNewExpireTime(app, "full_screen_Ad", System.currentTimeMillis() - (long) (hours * 3600000));
    }

    @Test
    public void ratingDialogShowsOnceInItsTimeWindow() {
        Dialog rating = launchDialog(false);
        assertTrue(rating.isShowing());
        // The message comes from rating_dialog_msg in the config.
        assertEquals(config("rating_dialog_msg"), shadowOf((AlertDialog) rating).getMessage().toString());
        ((AlertDialog) rating).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(config("video_share_url"), started().getDataString());
        // Showing the dialog renewed the gate, so an immediate relaunch shows nothing.
        assertNull(launchDialog(false));
        // Moving the renewal just past main_ad_hold_time makes the next launch show the dialog
        // again.
        hoursAgo(config().get("main_ad_hold_time").getAsInt() + 0.01);
        assertNotNull(launchDialog(false));
    }

    @Test
    public void timeGateCountsTheConfigsHoursAndNotificationLaunchesLeaveIt() {
        useConfig("main_ad_hold_time", 3);
        hoursAgo(2.9);
        // With a 3-hour hold, 2.9 hours is too soon.
        assertNull(launchDialog(false));
        hoursAgo(3.01);
        // A launch from a notification shows nothing and leaves the gate expired, so the next
        // normal launch shows the dialog.
        assertNull(launchDialog(true));
        assertNotNull(launchDialog(false));
    }

    @Test
    public void appNamesShowTheTitleBeforeTheBarAndOnlyNamesWithALinkOpen() throws Exception {
        JsonObject data = data();
        // Replaces subcategory 51 with one plain app and one app with a link, then writes the data
        // to a temp file. The server is restarted on a free port, and http.proxyPort is set to
        // that port.
        data.getAsJsonObject("subcategories").add("51", JsonParser.parseString(
                "[{id:1,name:'Weather'},{id:2,name:'Radio|http://radio.example/app'}]"));
        File file = File.createTempFile("videos", ".json");
        Files.writeString(file.toPath(), data.toString());
        server.stop();
        server = new VideoApiServer(file);
        System.setProperty("http.proxyPort", "" + server.start(0));
        appsShow(new String[][]{{"Weather"}, {"Radio", "http://radio.example/app"}});
    }

    @Test
    public void bannerShowsOnTheTabsAndComesBackAfterTheProfileScreen() {
        loggedIn();
        home();
        LinearLayout banner = home.findViewById(R.id.banner_container);
        // The tabs show a banner holding an AdView; the profile screen hides it, and back restores
        // it.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        tap(0);
        assertEquals(View.GONE, banner.getVisibility());
        home.onBackPressed();
        settle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
