/*
 * Tests the video player screen under Robolectric against the local test server, using the shared
 * app and server fields. Each test reaches a VideoPlayerWithCommentsActivity in one of two ways:
 * tap clicks a row of the home list, and open/player build the activity directly with the extras
 * the feed would send. Tests then check on-screen text, the activities that were started, and the
 * server's counters and stored comments for video "116". Tests that count likes, shares, favorites
 * or views read the counter before acting and compare it with one more afterwards, so counts left
 * from earlier work do not matter. Tests that post a comment through the screen call login first.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bo.ChannelVideo;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.JsonObject;
import com.prirenix.VideoPlayerWithCommentsActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.VideoPlayerActivity;

import fragments.VideoItemFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import newstructure.models.ChannelLatestVideos;
import newstructure.models.UserProfile;
import newstructure.models.request.autentication.RegisterInputRequest;
import newstructure.networking.NetworkModule;
import newstructure.networking.NetworkService;
import newstructure.networking.RetrofitService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import pk.drasanix.pknews.R;
import support.AppTest;
import utils.Preference;

/** The player and its comments. Row 0 of What's new is video "116", row 1 "103". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class PlayerTest extends AppTest {

    /** Taps the thumbnail of a What's new row and returns the player it opened. */
    private VideoPlayerWithCommentsActivity tap(int row) {
        installYouTube();
        RecyclerView rv = launchHome().findViewById(R.id.rv_videos);
        // The list fills asynchronously, so the wait needs more than row items before scrolling;
        // row 2, for example, needs at least 3.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > row);
        rv.scrollToPosition(row);
        // scrollToPosition only asks for a layout, and findViewHolderForAdapterPosition returns
        // null until a later layout pass binds that row.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(row) != null);
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.imageView_thumbnail).performClick();
        // The click must have started exactly this activity class; startedActivity hands back that
        // instance.
        return startedActivity(VideoPlayerWithCommentsActivity.class);
    }

    /** Opens the player with the extras the feed sends for item i of What's new's first page. */
    private VideoPlayerWithCommentsActivity open(int i) {
        return player(i).get();
    }

    /**
     * Returns the controller rather than the activity so that callers such as the landscape test
     * can apply configuration changes through it.
     */
    private ActivityController<VideoPlayerWithCommentsActivity> player(int i) {
        ArrayList<ChannelVideo> list = new ArrayList<>();
        // toBlocking().first() waits for the single response of page "0" for "7", so the whole
        // list exists before the intent is built; i must index into that page, and the tests use 0
        // to 9.
        for (ChannelLatestVideos v : api().getLatestChannelVideos("7", "0").toBlocking().first().getData()) list.add(v.getChannelVideo());
        // Besides the chosen item's id, title and object, the whole page goes in as JSON, which
        // the related list and the end-of-video handling work from.
        Intent intent = new Intent(app, VideoPlayerWithCommentsActivity.class).putExtra("id", list.get(i).videoId)
                .putExtra("name", list.get(i).title).putExtra("ytvo", list.get(i))
                .putExtra("videos", Preference.convertListToJson(list));
        // setup() runs create, start, post-create and resume and makes the activity visible;
        // settle then lets work queued by the player run before the caller asserts.
        ActivityController<VideoPlayerWithCommentsActivity> player = Robolectric.buildActivity(VideoPlayerWithCommentsActivity.class, intent).setup();
        settle();
        return player;
    }

    private NetworkService api() {
        // A new NetworkModule with its own HTTP cache under the app's cache directory gives the
        // test a client for direct API calls, separate from the screen's client.
        NetworkModule module = new NetworkModule(new File(app.getCacheDir(), "http"));
        return module.providesNetworkService(module.provideCall());
    }

    /** Registers on the server and saves the user with the token it issued. */
    private void login() {
        RegisterInputRequest r = new RegisterInputRequest();
        r.full_name = "Amina";
        r.email = "amina@example.com";
        r.password = "secret12";
        // The answer's data becomes the stored profile; tests that skip login stay logged out,
        // which aCommentFromALoggedOutUserIsRefused depends on.
        UserProfile.saveUserProfile(app, api().registerUser(r).toBlocking().first().getData());
    }

    private void comment(String body) throws Exception {
        // Posts through the app's API service for video "116", the video of item 0, without
        // touching the screen; every test that uses it calls login() first.
        new RetrofitService().getApiService().comment("116", body).execute();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The id the YouTube stand-in was given, once the player's delayed load has run. */
    private static String playing(Activity a) {
        settle();
        return ((YouTubePlayerView) a.findViewById(R.id.youtube_player_view)).getPlayer().getVideoId();
    }

    /**
     * The comments panel is opened first so that the body field and send button are shown; settle
     * then lets the post and any toast happen before the caller asserts.
     */
    private static void send(Activity p, String body) {
        p.findViewById(R.id.btn_comments).performClick();
        ((EditText) p.findViewById(R.id.et_comment_body)).setText(body);
        p.findViewById(R.id.btn_send).performClick();
        settle();
    }

    /**
     * Only rows that are laid out have a view holder, so a caller reading a row that may be off
     * screen scrolls to it first.
     */
    private static View commentRow(Activity p, int i) {
        return ((RecyclerView) p.findViewById(R.id.rv_comments)).findViewHolderForAdapterPosition(i).itemView;
    }

    private static String commentText(Activity p, int i) {
        return ((TextView) commentRow(p, i).findViewById(R.id.tv_comment)).getText().toString();
    }

    /**
     * Reads the server's current counter map for "116"; unboxing throws if the key is missing.
     */
    private int count(String key) {
        return server.counters("116").get(key);
    }

    @Test
    public void countersShowTheServersCounts() throws Exception {
        // The counters are read after the extra comment is posted and before the screen opens, so
        // each label must show the count at load time; with 1 comment, for example, the button
        // reads "1 Comments".
        login();
        comment("Peace be upon you");
        Map<String, Integer> c = server.counters("116");
        VideoPlayerWithCommentsActivity p = tap(0);
        assertEquals("Isha Prayer from Madinah", text(p, R.id.description));
        assertEquals(c.get("comments") + " Comments", text(p, R.id.btn_comments));
        assertEquals(c.get("likes") + " Likes", text(p, R.id.btn_feedback));
        assertEquals(c.get("shares") + " Shares", text(p, R.id.btn_share));
        assertEquals(c.get("favorites") + " Favorites", text(p, R.id.btn_fav));
    }

    @Test
    public void openingCountsAView() {
        int views = count("views");
        tap(0);
        // The view is recorded asynchronously after the screen opens, so the test waits for
        // exactly one more instead of asserting at once.
        waitUntil(() -> count("views") == views + 1);
    }

    @Test
    public void relatedListStartsAtTheCurrentVideoAndATapPlaysThatItem() {
        // Row 2 is chosen so that the related list can be shown to start at the current video
        // rather than at position 0.
        VideoPlayerWithCommentsActivity p = tap(2);
        RecyclerView rv = p.findViewById(R.id.rv_videos);
        // The related list holds the whole first page of ten videos that was passed on from the
        // feed.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals(2, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
        // Tapping row 3 finishes this player and starts a new one for that item, instead of
        // reloading in place.
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(p.isFinishing());
        VideoPlayerWithCommentsActivity next = startedActivity(VideoPlayerWithCommentsActivity.class);
        assertEquals("Forty Hadith: Lesson 1", text(next, R.id.description));
        assertEquals("bdrZRzsGQBJ", playing(next));
    }

    /** Lets the stand-in player reach the end of its video: the player closes. */
    private static void end(Activity p) {
        // The first settle lets the player load before finishVideo signals the end, and the second
        // lets the end handling run.
        settle();
        ((YouTubePlayerView) p.findViewById(R.id.youtube_player_view)).getPlayer().finishVideo();
        settle();
        assertTrue(p.isFinishing());
    }

    @Test
    public void theEndOfAVideoPlaysTheNextAndTheLastEndsThePlayer() {
        // Item 0 ending starts a new player for item 1; item 9, the last of the ten, ends with no
        // activity started.
        end(open(0));
        assertEquals("XNYvMIHa-2o", playing(startedActivity(VideoPlayerWithCommentsActivity.class)));
        end(open(9));
        assertNull(shadowOf(app).getNextStartedActivity());
        // without a list the end only closes, and without a video the player closes at once
        Intent listless = new Intent(open(0).getIntent());
        // The copied intent keeps id, name and item but loses the list.
        listless.removeExtra("videos");
        end(Robolectric.buildActivity(VideoPlayerWithCommentsActivity.class, listless).setup().get());
        assertNull(shadowOf(app).getNextStartedActivity());
        // An intent with no extras at all makes the player finish during setup.
        assertTrue(Robolectric.buildActivity(VideoPlayerWithCommentsActivity.class).setup().get().isFinishing());
    }

    @Test
    public void theRelatedListHidesInLandscapeAndComesBackInPortrait() {
        ActivityController<VideoPlayerWithCommentsActivity> p = player(0);
        RuntimeEnvironment.setQualifiers("+land");
        p.configurationChange();
        // p.get() is read again after each change because the controller may now hold a recreated
        // activity.
        assertEquals(View.GONE, p.get().findViewById(R.id.rv_videos).getVisibility());
        RuntimeEnvironment.setQualifiers("+port");
        p.configurationChange();
        assertEquals(View.VISIBLE, p.get().findViewById(R.id.rv_videos).getVisibility());
    }

    @Test
    public void likeCountsOncePerVideo() {
        int likes = count("likes");
        VideoPlayerWithCommentsActivity p = open(0);
        // Two taps lead to one like. After the wait, the extra settle gives a late second
        // increment time to appear before the count is checked to still be likes + 1.
        p.findViewById(R.id.btn_feedback).performClick();
        p.findViewById(R.id.btn_feedback).performClick();
        waitUntil(() -> count("likes") == likes + 1);
        settle();
        assertEquals(likes + 1, count("likes"));
        assertEquals("You already liked this video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteTogglesAndIsKeptInFavourites() {
        int favs = count("favorites");
        VideoPlayerWithCommentsActivity p = open(0);
        // The favourite is written to local preferences at once, so it is checked synchronously,
        // while the server count rises later; item 0's id is S8sTQCBNR3Y.
        p.findViewById(R.id.btn_fav).performClick();
        assertEquals("S8sTQCBNR3Y", new Preference(app).getFavoritesList().get(0).videoId);
        waitUntil(() -> count("favorites") == favs + 1);
        // The second tap removes the favourite, and the local list becomes empty.
        p.findViewById(R.id.btn_fav).performClick();
        assertTrue(new Preference(app).getFavoritesList().isEmpty());
    }

    @Test
    public void shareOffersTheDeepLinkIdTitleAndShareUrl() {
        int shares = count("shares");
        open(0).findViewById(R.id.btn_share).performClick();
        // The share goes through a chooser, and the text sits in the wrapped intent. The text is
        // the deep-link prefix, the video id, the share title and the share URL from the config,
        // joined with no separators.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        JsonObject c = config();
        assertEquals(c.get("deep_link_video").getAsString() + "S8sTQCBNR3Y" + c.get("video_share_title").getAsString()
                + c.get("video_share_url").getAsString(), share.getStringExtra(Intent.EXTRA_TEXT));
        waitUntil(() -> count("shares") == shares + 1);
    }

    @Test
    public void anHttpIdPlaysInTheWebView() {
        // Item 8 carries an http id, so the web view is shown in place of the YouTube view and
        // loads that item's address.
        VideoPlayerWithCommentsActivity p = open(8);
        WebView web = p.findViewById(R.id.webViewPlayer);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.youtube_player_view).getVisibility());
        assertEquals("http://www.videos.example/embed/lecture-12", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void commentsShowNewestFirst() throws Exception {
        // The comments are posted oldest first, so the newer one is expected at position 0.
        login();
        comment("first comment");
        comment("second comment");
        VideoPlayerWithCommentsActivity p = open(0);
        p.findViewById(R.id.btn_comments).performClick();
        settle();
        assertEquals("second comment", commentText(p, 0));
        ((RecyclerView) p.findViewById(R.id.rv_comments)).scrollToPosition(1);
        settle();
        assertEquals("first comment", commentText(p, 1));
    }

    @Test
    public void aCommentOfThreeCharactersIsRefused() {
        // Three characters are refused with a toast and nothing reaches the server, while
        // four-character "Good" is accepted in the later tests.
        login();
        send(open(0), "abc");
        assertEquals("Please enter valid comment", ShadowToast.getTextOfLatestToast());
        assertTrue(server.comments("116").isEmpty());
    }

    @Test
    public void aCommentFromALoggedOutUserIsRefused() {
        send(open(0), "A good reminder");
        assertEquals("Please login to access this features", ShadowToast.getTextOfLatestToast());
        assertTrue(server.comments("116").isEmpty());
    }

    @Test
    public void aLoggedInCommentIsStoredAndShown() {
        login();
        VideoPlayerWithCommentsActivity p = open(0);
        send(p, "Good");
        // The post is asynchronous: the test waits for the server to hold it, then settles so the
        // list refreshes; row 0 shows the body and the registered user's name.
        waitUntil(() -> server.comments("116").size() == 1);
        assertEquals("Good", server.comments("116").get(0).get("comment_body"));
        settle();
        assertEquals("Good", commentText(p, 0));
        assertEquals("Amina", ((TextView) commentRow(p, 0).findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void aCommentPostedWhenTheCommentsFailedToLoadIsShown() throws Exception {
        login();
        // open(0) only supplies a correctly built intent. The second player is built while
        // serverError makes the server fail, so its comment list never loads, and the holder list
        // lets the lambda hand back the activity.
        Intent intent = open(0).getIntent();
        List<VideoPlayerWithCommentsActivity> p = new ArrayList<>();
        serverError(() -> p.add(Robolectric.buildActivity(VideoPlayerWithCommentsActivity.class, intent).setup().get()));
        send(p.get(0), "Good");
        waitUntil(() -> server.comments("116").size() == 1);
        settle();
        // The posted comment still shows at row 0 although the list had failed to load.
        assertEquals("Good", commentText(p.get(0), 0));
    }

    @Test
    public void aReplyIsStoredOnTheServer() throws Exception {
        login();
        comment("first comment");
        VideoPlayerWithCommentsActivity p = open(0);
        p.findViewById(R.id.btn_comments).performClick();
        settle();
        View row = commentRow(p, 0);
        // The reply input and its send button live inside the comment row; the server stores the
        // reply in the first comment's replies list.
        row.findViewById(R.id.btn_reply).performClick();
        ((EditText) row.findViewById(R.id.et_reply)).setText("Thank you");
        row.findViewById(R.id.btn_send_reply).performClick();
        waitUntil(() -> ((List<?>) server.comments("116").get(0).get("replies")).size() == 1);
    }

    @Test
    public void theCrossHidesTheComments() {
        VideoPlayerWithCommentsActivity p = open(0);
        p.findViewById(R.id.btn_comments).performClick();
        assertEquals(View.VISIBLE, p.findViewById(R.id.rv_comments).getVisibility());
        // The cross hides both the comment list and its input and brings the related list back.
        p.findViewById(R.id.image_cross).performClick();
        assertEquals(View.GONE, p.findViewById(R.id.rv_comments).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.input).getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.rv_videos).getVisibility());
    }

    @Test
    public void backClosesThePlayer() {
        VideoPlayerWithCommentsActivity p = open(0);
        p.findViewById(R.id.btn_back).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void olderPlayerPlaysTheIdWithItsName() {
        // videoOpen starts the older VideoPlayerActivity with an id and a name. The name appears
        // as the title and the id is what the player plays.
        VideoItemFragment.videoOpen(app, "bdrZRzsGQBJ", "Forty Hadith: Lesson 1");
        VideoPlayerActivity p = startedActivity(VideoPlayerActivity.class);
        assertEquals("Forty Hadith: Lesson 1", text(p, R.id.title));
        assertEquals("bdrZRzsGQBJ", playing(p));
    }
}
