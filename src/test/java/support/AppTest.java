/*
 * Gives each test a fresh video server on a free local port and routes the app's plain HTTP to it
 * through the JVM proxy properties. Before the test body runs, it also resets the shared static
 * state and stores the bundled configuration. The helpers drive Robolectric's paused main looper
 * against real time, because the server answers on other threads: waitUntil polls for a condition,
 * settle runs for a fixed stretch, and the launch helpers build activities and then let their
 * startup requests answer. serverError puts a failing server on the same port for a block of steps
 * and then restores the real server there, so the proxy setting stays valid.
 */
package support;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pk.drasanix.pknews.R;
import server.VideoApiServer;
import utils.CommonMethods;

/**
 * Base of the app's tests: a fresh server replacement per test, reached through the standard
 * proxy settings, and the bundled configuration stored as SplashScreen stores it.
 */
public abstract class AppTest {
    protected VideoApiServer server;
    protected Application app;

    @Before
    public void startServer() throws ReflectiveOperationException {
        // Each test starts with no local receivers left by the activities of earlier tests.
        Field local = LocalBroadcastManager.class.getDeclaredField("mInstance");
        local.setAccessible(true);
        // Setting the private singleton to null makes the next getInstance build a new manager; if
        // the library renames the field, getDeclaredField throws and every test fails in setup.
        local.set(null, null);
        server = new VideoApiServer(new File("stubs/server/videos.json"));
        // Port 0 lets the system choose a free port; the chosen port is kept only in
        // http.proxyPort, which serverError reads back.
        int port = server.start(0);
        // Only clients that honour the standard JVM proxy properties are redirected, and
        // http.proxyHost covers plain http, not https.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        app = RuntimeEnvironment.getApplication();
        // Static fields outlive a test in the same JVM, so each test starts them from zero.
        ParentActivity.fullScreenAdCount = 0;
        ParentActivity.isPlayerAdShown = false;
        // Stored before any activity launches; a test needing other settings edits config() and
        // calls useConfig again before launching.
        useConfig(config());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The bundled configuration as a JSON object, to change before useConfig. */
    protected JsonObject config() {
        // Parses the resource afresh on every call, so each caller edits its own object.
        return JsonParser.parseString(app.getString(R.string.hard_coded_config)).getAsJsonObject();
    }

    protected void useConfig(JsonObject config) {
        CommonMethods.updateConfig(app, config.toString());
    }

    /**
     * Runs the steps while the server is down and another one on its port answers every call with
     * a server error (500), then lets the answers arrive and brings the server back.
     */
    protected void serverError(Runnable steps) throws IOException {
        // Reusing the proxy port means the app reaches the failing server without any change to
        // its settings.
        int port = Integer.parseInt(System.getProperty("http.proxyPort"));
        server.stop();
        AtomicInteger answered = new AtomicInteger();
        // If the stopped server still holds the port, create throws a BindException and the steps
        // never run.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        failing.createContext("/", ex -> {
            answered.incrementAndGet();
            // A length of -1 sends the 500 with no body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        try {
            steps.run();
            // Waits until at least one request has reached the failing server; settle then lets
            // the app handle the 500 before the real server returns.
            waitUntil(() -> answered.get() > 0);
            settle();
        } finally {
            // Runs even when the steps or the wait throw, so @After and later tests find the real
            // server running again.
            failing.stop(0);
            server.start(port);
        }
    }

    /** The device has the YouTube app, which the feeds check before they play. */
    protected void installYouTube() {
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        shadowOf(app.getPackageManager()).installPackage(youtube);
    }

    /** Runs the main looper, letting the server's answers arrive, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        // Measured in wall-clock time, not looper time: with 10 ms sleeps this allows up to about
        // 1500 rounds.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Advances the paused looper clock by 10 ms and runs any posted or delayed work that
            // falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending work settle: posted runnables and answers already on their way. */
    public static void settle() {
        // A fixed 30 rounds, which is 600 ms of looper time and at least 300 ms of real time, with
        // no early exit.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected ParentActivity launchHome() {
        return launchHome(new Intent(app, ParentActivity.class));
    }

    protected ParentActivity launchHome(Intent intent) {
        // setup runs create, start, postCreate, resume and visible; settle then lets the requests
        // fired during startup answer.
        ActivityController<ParentActivity> controller = Robolectric.buildActivity(ParentActivity.class, intent).setup();
        settle();
        return controller.get();
    }

    /** The next activity the app started, created and resumed as the system would. */
    protected <T extends Activity> T startedActivity(Class<T> type) {
        // Removes the intent from the shadow's queue, so a second call for the same launch fails
        // the assertion.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
