/*
 * Boots the app end to end without a device. It starts the video server on a free port, points the
 * JVM HTTP proxy at it and marks the YouTube package as installed. It then creates the launcher
 * activity and pumps the main looper until that activity starts another, and builds that screen
 * from the same intent. After polling until the video list has rows and giving thumbnails time to
 * load, it prints the header, the tab titles and the laid-out rows. Only under native graphics
 * does it draw the window to a PNG under target.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.SplashScreen;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import pk.drasanix.pknews.R;
import server.VideoApiServer;

/**
 * The start: runs the server replacement, then the app in Robolectric from its launcher screen,
 * and shows what the home screen holds. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The relative path is resolved against the working directory, so the run must start where
        // stubs/ lives.
        VideoApiServer server = new VideoApiServer(new File("stubs/server/videos.json"));
        int port = server.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.out.println("Server replacement on 127.0.0.1:" + port);

        // The device has the YouTube app, which the feeds ask for before they play.
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        shadowOf(app.getPackageManager()).installPackage(youtube);

        // Anything the launcher posts before it starts the next screen runs only when the loop
        // below drains the main looper.
        Robolectric.buildActivity(SplashScreen.class).setup();
        Intent next = null;
        // idle runs only work that is due at the current looper time and does not move the clock;
        // the loop stops at the first started intent or after 500 passes.
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        // Robolectric never starts a requested activity on its own, so the started intent is built
        // here as the system would build it.
        ParentActivity home = Robolectric.buildActivity(ParentActivity.class, next).setup().get();

        RecyclerView rows = null;
        // At most 500 rounds of 20 ms looper time plus a 20 ms sleep, which is about 10 s of
        // looper time, ending as soon as the adapter holds an item.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            rows = home.findViewById(R.id.rv_videos);
            // The view may still be missing, or may not yet have an adapter, before the list is
            // filled, hence all three checks.
            if (rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0) break;
            Thread.sleep(20);
        }
        // Lets the thumbnails arrive from the server replacement.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        System.out.println("Header: " + ((TextView) home.findViewById(R.id.tv_title)).getText()
                + "   [" + ((TextView) home.findViewById(R.id.tv_login)).getText() + "]");
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        StringBuilder titles = new StringBuilder();
        // Puts " | " before every tab except the first: tabs A, B and C print as "A | B | C".
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        System.out.println("Tabs:   " + titles);
        System.out.println("First tab rows:");
        // getChildCount counts only the rows laid out on the 760 dp screen, not every item in the
        // adapter.
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.tv_channel_name)).getText()
                    + " - " + ((TextView) row.findViewById(R.id.tv_title)).getText());
        }

        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("No screen picture: Robolectric's native graphics exist for x86_64 Linux only");
            server.stop();
            return;
        }
        View screen = home.getWindow().getDecorView();
        // Sized to the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target directory, so it must already exist.
        File png = new File("target/start-home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getPath());
        server.stop();
    }
}
