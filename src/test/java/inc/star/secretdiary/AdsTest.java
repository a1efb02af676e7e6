/*
 * Walks the app from the splash screen through first-run setup into the diary and several settings
 * screens in one Robolectric test, checking that each screen holds its expected ad. Interstitials
 * are checked through log lines under one tag. Banners and native ads are checked through the
 * children of their container views.
 */
package inc.star.secretdiary;

import static inc.star.secretdiary.TestApp.click;
import static inc.star.secretdiary.TestApp.firstRun;
import static inc.star.secretdiary.TestApp.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void interstitialsShowAndNativeAdsAndBannersSitInTheirScreens() {
        // Grants the permissions listed by the splash screen test before the splash is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashScreenTest.PERMISSIONS);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advances the main looper three seconds so the splash's delayed work runs before the next
        // screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StartActivity_INC_Star start = follow(splash, StartActivity_INC_Star.class);
        assertNativeAd(start);
        click(start, R.id.start);

        DiaryActivity diary = firstRun("secret", 1, "Rex");
        shadowOf(diary).clickMenuItem(R.id.settings);
        // By the time the settings menu item is clicked, exactly three interstitials have been
        // logged, in this order.
        assertEquals(List.of("ADMOB_AD_UNIT_ID_1", "FACEBOOK_PLACEMENT_ID_1", "FACEBOOK_PLACEMENT_ID_1"), shown());

        SettingsActivity settings = follow(diary, SettingsActivity.class);
        ListView items = settings.findViewById(R.id.listSettings);
        // List positions 0, 2 and 4 open the avatar, font size and text colour screens, each with
        // a different ad form.
        shadowOf(items).performItemClick(0);
        assertBanner(follow(settings, AvatarActivity.class), R.id.banner_container, com.facebook.ads.AdView.class);
        shadowOf(items).performItemClick(2);
        assertBanner(follow(settings, FontSizeActivity.class), R.id.ll_ad_container, com.google.android.gms.ads.AdView.class);
        shadowOf(items).performItemClick(4);
        assertNativeAd(follow(settings, TextColorActivity.class));
        shadowOf(diary).clickMenuItem(R.id.itemMonth);
        assertBanner(follow(diary, MonthlyViewActivity.class), R.id.ll_ad_container, com.google.android.gms.ads.AdView.class);
        click(diary, R.id.imgCamera);
        assertNativeAd(follow(diary, CameraActivity.class));
    }

    /**
     * Collects the ad unit of each logged interstitial, in log order, by stripping the message
     * prefix.
     */
    private static List<String> shown() {
        List<String> units = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdStandIn"))
            units.add(item.msg.replace("interstitial shown: ", ""));
        return units;
    }

    private static void assertNativeAd(Activity screen) {
        ViewGroup container = screen.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        TextView title = container.getChildAt(0).findViewById(R.id.native_ad_title);
        assertEquals("Sample advertiser", title.getText().toString());
    }

    /**
     * Passes only if the container holds exactly one view, that view is of the given banner class,
     * and the banner itself holds exactly one child.
     */
    private static void assertBanner(Activity screen, int containerId, Class<?> bannerClass) {
        ViewGroup container = screen.findViewById(containerId);
        assertEquals(1, container.getChildCount());
        assertTrue(bannerClass.isInstance(container.getChildAt(0)));
        assertEquals(1, ((ViewGroup) container.getChildAt(0)).getChildCount());
    }
}
