/*
 * Checks the splash screen's timed hand-off to StartActivity_INC_Star and its handling of the
 * runtime permission request. The launcher test finds the launch activity from the package's
 * manifest and advances the main looper past a 3-second delay. The other two tests build
 * SplashScreen with no permissions granted, answer its request through onRequestPermissionsResult,
 * and check whether it finishes or moves on.
 */
package inc.star.secretdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * The five permissions the splash asks for; the denied test checks that the request has this
     * many.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    @Test
    public void launcherOpensStartScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before the screen is built, so the launcher test deals only
        // with the timed hand-off.
        shadowOf(app).grantPermissions(PERMISSIONS);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the launch intent rather than being named in the test, so
        // the test follows whatever the manifest marks as the launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // At 2900 ms nothing has started; 100 ms more reaches 3000 ms, when the start screen must
        // be launched and the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity_INC_Star.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity start = Robolectric.buildActivity(StartActivity_INC_Star.class, next).setup().get();
        // Prints which screen followed the launcher after the delay.
        System.out.println("Launched " + launcher.getSimpleName() + "; after 3 s the screen "
                + start.getClass().getSimpleName() + " opened.");
    }

    @Test
    public void deniedPermissionEndsTheSplash() {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(5, asked.length);
        shadowOf(splash).getNextStartedActivity(); // the permission request itself
        int[] results = new int[asked.length];
        // A new int array is all zeros, which is PERMISSION_GRANTED, so only index 1, the camera
        // permission, is denied.
        results[1] = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(124, asked, results);
        // One denial is enough: the splash finishes with a toast containing "cannot run", and no
        // screen starts even after 3 seconds.
        assertTrue(splash.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("cannot run"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void grantedRequestOpensStartScreenAfterThreeSeconds() {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(splash).getNextStartedActivity(); // the permission request itself
        // All-zero results grant every permission, so the start screen follows after 3 seconds.
        splash.onRequestPermissionsResult(124, asked, new int[asked.length]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(StartActivity_INC_Star.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
