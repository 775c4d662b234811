/*
 * Checks a first launch with no saved remote config: the splash screen uses the bundled config,
 * saves category 7 and finishes after starting ParentActivity. That activity's TabLayout mirrors
 * the config's tabs in order, and its header shows the app name.
 */
package launch;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.SplashScreen;

import bo.AppTab;
import http.PrefrenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pk.drasanix.pknews.R;
import support.AppTest;
import utils.CommonMethods;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {

    @Test
    public void splashUsesTheBundledConfigAndOpensHomeWithItsTabs() {
        // With remote_config cleared, only the bundled config is left to use.
        PrefrenceUtil.savePrefrence(app, "remote_config", null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash finishing marks the hand-off to home, after which the saved preferences can
        // be read.
        waitUntil(splash::isFinishing);

        assertEquals("7", PrefrenceUtil.getPrefrence(app, "cat_id"));
        ArrayList<AppTab> tabs = CommonMethods.getConfiguration(app).getTabs();
        List<Integer> types = new ArrayList<>();
        for (AppTab tab : tabs) types.add(tab.getType());
        assertEquals(List.of(1, 2, 3, 5, -1), types);

        // startedActivity comes from AppTest and yields the home activity the splash screen
        // launched.
        ParentActivity home = startedActivity(ParentActivity.class);
        TabLayout tabLayout = home.findViewById(R.id.tab_layout);
        assertEquals(tabs.size(), tabLayout.getTabCount());
        // Tab titles must match the config tab for tab, in the same order.
        for (int i = 0; i < tabs.size(); i++) {
            assertEquals(tabs.get(i).getTitle(), tabLayout.getTabAt(i).getText().toString());
        }
        assertEquals(splash.getString(R.string.app_name), ((android.widget.TextView) home.findViewById(R.id.tv_title)).getText().toString());
    }
}
