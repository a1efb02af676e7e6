package inc.star.secretdiary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.diary.DiaryDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Drives the app as a user does: screens are opened with the intents the app itself starts. */
public final class TestApp {

    private TestApp() {}

    public static DiaryDatabase db() {
        return new DiaryDatabase(RuntimeEnvironment.getApplication());
    }

    /** Opens the login screen as the start screen does; static state is that of a new process. */
    public static LoginActivity login() {
        LoginActivity.mode = 0;
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The screen the given one started last, opened with that intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(expected, next).setup().get();
        ShadowLooper.idleMainLooper();
        return opened;
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A new user's first run: password chosen, security question answered; returns the diary. */
    public static DiaryActivity firstRun(String password, int question, String answer) {
        LoginActivity login = login();
        type(login, R.id.choosePwd, password);
        type(login, R.id.confirmPwd, password);
        click(login, R.id.imgSubmit);
        CecuratyQue security = follow(login, CecuratyQue.class);
        ((Spinner) security.findViewById(R.id.spinnerQuestion)).setSelection(question);
        ShadowLooper.idleMainLooper();
        type(security, R.id.txtAnswer, answer);
        click(security, R.id.btnAnswer);
        return follow(security, DiaryActivity.class);
    }
}
