/*
 * Tests WebviewActivity under Robolectric. open builds the activity with a url and title and seeds
 * the web view's history with that page. follow imitates a tapped link through the installed
 * WebViewClient and records it in the history. The tests check stepping back through that history,
 * the share button that appears once a link has been followed, and the banner controlled by a
 * config flag. web and view are replaced on every open.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.google.gson.JsonObject;
import com.prirenix.youtubeandroidapiintegrationtutorial.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pk.drasanix.pknews.R;
import support.AppTest;

/** The web page viewer. */
@RunWith(RobolectricTestRunner.class)
public class WebViewerTest extends AppTest {
    static final String LINK = "http://www.videos.example/pages/ramadan/day-1";

    private WebviewActivity web;
    private WebView view;

    private void open() {
        web = Robolectric.buildActivity(WebviewActivity.class, new Intent(app, WebviewActivity.class)
                .putExtra("url", PushTest.PAGE).putExtra("title", "Ramadan")).setup().get();
        view = web.findViewById(R.id.webview);
        shadowOf(view).pushEntryToHistory(PushTest.PAGE);
    }

    /** The user taps a link in the page; the engine records it in the history and finishes loading. */
    private void follow(String url) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The client must take over the link by returning true. lastLoadedUrl then being LINK
        // shows that the activity loads it itself.
        assertTrue(client.shouldOverrideUrlLoading(view, url));
        shadowOf(view).pushEntryToHistory(url);
        // onPageFinished is the step that shows the share button and sets the link to be shared.
        client.onPageFinished(view, url);
    }

    @Test
    public void loadsItsPageAndStepsBackThroughFollowedLinks() {
        open();
        assertEquals(PushTest.PAGE, shadowOf(view).getLastLoadedUrl());
        follow(LINK);
        assertEquals(LINK, shadowOf(view).getLastLoadedUrl());
        // The first back steps the history back to the page, so the screen stays open; the second,
        // with no history left, finishes it.
        web.findViewById(R.id.imag_back).performClick();
        assertEquals(PushTest.PAGE, view.getUrl());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.imag_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void sharesTheLastFollowedLinkWithTheShareUrl() {
        open();
        View share = web.findViewById(R.id.imag_share);
        // Before any link is followed, share is hidden and a click starts nothing.
        assertEquals(View.GONE, share.getVisibility());
        share.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        follow(LINK);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the followed link and ends with the share URL from the
        // config.
        assertTrue(text, text.startsWith(LINK) && text.endsWith(config().get("video_share_url").getAsString()));
    }

    @Test
    public void showsTheBannerOnlyWhenTheConfigSaysSo() {
        open();
        LinearLayout banner = web.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        JsonObject config = config();
        // useConfig installs the edited config before the second open, so the new activity reads
        // show_web_banner_ad as false.
        config.addProperty("show_web_banner_ad", false);
        useConfig(config);
        open();
        assertEquals(View.GONE, web.findViewById(R.id.banner_container).getVisibility());
    }
}
