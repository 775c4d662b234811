/*
 * Delivers data messages to the app's Firebase messaging service under Robolectric. Tests check
 * the notification that is posted, where tapping it leads, and how the device token is saved and
 * reported. push builds the message and returns every notification posted so far. open sends the
 * single notification's content intent, launches home with the intent that produced, and peeks at
 * what home started next. Because it peeks, that activity stays queued for startedActivity. The
 * token tests read the live Firebase token and inspect the server's request log.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.prirenix.VideoPlayerWithCommentsActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.WebviewActivity;

import http.PrefrenceUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import newstructure.models.request.TokenUpdateRequest;
import newstructure.networking.RetrofitService;
import pk.drasanix.pknews.R;
import services.BBBFirebaseMessagingService;
import support.AppTest;

/** Push messages, their deep links and the token. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {
    static final String PAGE = "http://www.videos.example/pages/ramadan";

    /** Delivers a data message as the push server would and returns what is posted. */
    private List<Notification> push(int type, String model) {
        // model is spliced in unquoted as the value of data_model, so it must already be a JSON
        // value such as "{}".
        String info = "{\"title\":\"News\",\"message\":\"Read it\",\"type\":" + type + ",\"data_model\":" + model + "}";
        // setupService takes the service through its creation lifecycle, then the message is
        // handed straight to onMessageReceived with title, message and info as data fields.
        Robolectric.setupService(BBBFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("to")
                .addData("title", "News").addData("message", "Read it").addData("info", info).build());
        // getAllNotifications returns everything posted in this test, not just the last one.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** Opens the one posted notification: home starts, without the main ad; returns what home started next. */
    private Intent open(int type, String model) throws Exception {
        List<Notification> posted = push(type, model);
        assertEquals(1, posted.size());
        assertEquals("News", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        // Sending the content intent starts the activity it wraps. Passing that intent to
        // launchHome lets home act on the push, and the null full_screen_Ad preference shows that
        // the main ad is skipped.
        posted.get(0).contentIntent.send();
        launchHome(shadowOf(app).getNextStartedActivity());
        assertNull(PrefrenceUtil.getPrefrence(app, "full_screen_Ad"));
        return shadowOf(app).peekNextStartedActivity();
    }

    @Test
    public void videoMessageOpensThePlayerForThatVideo() throws Exception {
        // Type 1 carries a video whose YouTube id the player must end up with.
        open(1, "{\"id\":\"5\",\"youtube_video_id\":\"S8sTQCBNR3Y\",\"channel_video\":{\"id\":\"116\",\"title\":\"Isha\"}}");
        YouTubePlayerView view = startedActivity(VideoPlayerWithCommentsActivity.class).findViewById(R.id.youtube_player_view);
        // The player gets its id later, so the wait covers both the player existing and the id
        // being set.
        waitUntil(() -> view.getPlayer() != null && "S8sTQCBNR3Y".equals(view.getPlayer().getVideoId()));
    }

    @Test
    public void pageMessageOpensTheInternalWebView() throws Exception {
        // Type 2 opens the app's own web screen, with the title in the header and the URL loaded.
        open(2, "{\"title\":\"Ramadan\",\"url\":\"" + PAGE + "\"}");
        WebviewActivity web = startedActivity(WebviewActivity.class);
        assertEquals("Ramadan", ((TextView) web.findViewById(R.id.header_title)).getText().toString());
        assertEquals(PAGE, shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void browserMessageOpensTheBrowser() throws Exception {
        // Type 3 hands the URL to an outside ACTION_VIEW activity instead.
        Intent browser = open(3, "{\"title\":\"Ramadan\",\"url\":\"" + PAGE + "\"}");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(PAGE), browser.getData());
    }

    /** Rule: only types 1 to 4 post a notification; a message without "info" posts none. */
    @Test
    public void onlyTypesOneToFourArePosted() {
        // Values 0 and 5 sit just outside 1..4 and -1 is negative; each call returns the
        // cumulative list, so it must stay empty.
        for (int type : new int[]{0, 5, -1}) assertTrue(push(type, "{}").isEmpty());
        // A message with title and message but no info field.
        Robolectric.setupService(BBBFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("to")
                .addData("title", "News").addData("message", "Read it").build());
        // Since nothing before it was posted, the cumulative list holds only the type 4
        // notification.
        assertEquals(1, push(4, "{}").size());
    }

    private String token() {
        return FirebaseMessaging.getInstance().getToken().getResult();
    }

    private boolean reached(String call) {
        // Log entries take the form method, space, path, as in "POST api/tokens".
        return server.requests().contains("POST api/" + call);
    }

    @Test
    public void startSavesTheTokenAndSendsItWithBothCalls() {
        launchHome();
        // On start, both endpoints are called and the saved preference must end up equal to the
        // live token.
        waitUntil(() -> reached("tokens") && reached("tokens/v2") && token().equals(PrefrenceUtil.getPrefrence(app, "token_firebase")));
        assertEquals(token(), server.pushTokens().get(0).get("device_token"));
    }

    @Test
    public void aChangedTokenSendsTheLastUserKey() throws Exception {
        TokenUpdateRequest other = new TokenUpdateRequest(app);
        other.setDevice_token("other-device");
        // Registering another device's token yields a real user key from the server.
        String key = new RetrofitService().getApiService().updateToken(other).execute().body().getFireBaseToken().getUserKey();
        // Saving a different old token with that key makes the start see a changed token, which
        // must be sent with the stored key.
        PrefrenceUtil.savePrefrence(app, "token_firebase", "old-token");
        PrefrenceUtil.savePrefrence(app, "token_firbase_user_key", key);
        launchHome();
        waitUntil(() -> !ShadowLog.getLogsForTag("UserkeySaved").isEmpty());
        // The key is logged under UserkeySaved and stays in preferences.
        assertEquals(key, ShadowLog.getLogsForTag("UserkeySaved").get(0).msg);
        assertEquals(key, PrefrenceUtil.getPrefrence(app, "token_firbase_user_key"));
    }

    /** Rule: the same token (in any case) goes only to the v2 call. */
    @Test
    public void anUnchangedTokenIsNotSentAgain() {
        PrefrenceUtil.savePrefrence(app, "token_firebase", token().toUpperCase());
        launchHome();
        // The test waits for the v2 call and then settles, so a tokens call would have had time to
        // appear; its absence therefore means it was not sent.
        waitUntil(() -> reached("tokens/v2"));
        settle();
        assertFalse(reached("tokens"));
    }
}
