/*
 * Runs the start screen under Robolectric in one ordered test: the nine star views must run
 * endless alpha animations, and the rate, more and share buttons must start store and chooser
 * intents. Back must then open a rating dialog whose choices work, and the start button must open
 * login and show an interstitial. pressBack and tap run the main looper after each input, so
 * queued work is done before the asserts read dialogs, toasts or started intents. Each
 * getNextStartedActivity call takes one started intent, so the checks must follow the clicks in
 * the same order.
 */
package inc.star.secretdiary;

import static inc.star.secretdiary.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /**
     * Market link that both the rate button and the dialog's rate-now choice are expected to open.
     */
    static final String STORE = "market://details?id=inc.star.secretdiary";

    @Test
    public void starsBlinkAndTheButtonsAndRateDialogDoTheirWork() {
        // the intent the splash starts
        Intent splashIntent = new Intent(RuntimeEnvironment.getApplication(), StartActivity_INC_Star.class);
        StartActivity_INC_Star start = Robolectric.buildActivity(StartActivity_INC_Star.class, splashIntent).setup().get();
        // Runs work queued during setup before the star animations are read.
        ShadowLooper.idleMainLooper();
        for (int id : new int[] {R.id.s1, R.id.s2, R.id.s3, R.id.s4, R.id.s5, R.id.s6, R.id.s7, R.id.s8, R.id.s9}) {
            Animation blink = start.findViewById(id).getAnimation();
            assertTrue(blink instanceof AlphaAnimation && blink.hasStarted());
            assertEquals(Animation.INFINITE, blink.getRepeatCount());
        }

        click(start, R.id.rate);
        assertEquals(STORE, shadowOf(start).getNextStartedActivity().getDataString());
        click(start, R.id.more);
        assertEquals("market://search?q=pub:INC Star", shadowOf(start).getNextStartedActivity().getDataString());
        click(start, R.id.share);
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Try it too:\nhttps://play.google.com/store/apps/details?id=inc.star.secretdiary",
                send.getStringExtra(Intent.EXTRA_TEXT));

        Dialog rate = pressBack(start);
        tap(rate, R.id.later);
        assertFalse(rate.isShowing());
        assertFalse(start.isFinishing());
        // Later only closes the dialog: no intent is started and the screen stays open.
        assertEquals(null, shadowOf(start).getNextStartedActivity());

        rate = pressBack(start);
        tap(rate, R.id.ratenow);
        assertEquals(STORE, shadowOf(start).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());
        // From here on, starting an intent that no activity resolves fails, so rate-now takes its
        // failure path and the screen is expected to show a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no store app
        tap(pressBack(start), R.id.ratenow);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        click(start, R.id.start);
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // Start also shows the interstitial, which logs its placement under the AdStandIn tag;
        // only the first such log line is checked.
        assertEquals("interstitial shown: FACEBOOK_PLACEMENT_ID_1", ShadowLog.getLogsForTag("AdStandIn").get(0).msg);
        assertTrue(start.isFinishing());
    }

    private static Dialog pressBack(StartActivity_INC_Star start) {
        // Back key down, then up, so the activity sees a full press; the dialog is then taken as
        // the latest one shown.
        start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        return rate;
    }

    private static void tap(Dialog dialog, int id) {
        // Clicks a view inside the dialog, then runs the work the click queued.
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
