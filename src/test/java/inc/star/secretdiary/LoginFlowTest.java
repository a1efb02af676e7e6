/*
 * Walks the lock screen, the password screens and the security-question screen through their
 * flows, reading the stored settings row 1 after each step. The assertions show what the boot
 * field means: 0 while no password is chosen, 1 once one is set, and 2 when the lock is switched
 * off. A toast and the next started activity show whether a submit was accepted. ShadowToast.reset
 * is called before a repeated submit so that an earlier toast cannot satisfy the check. In the
 * later tests, firstRun supplies a password, a question position and its answer.
 */
package inc.star.secretdiary;

import static inc.star.secretdiary.TestApp.click;
import static inc.star.secretdiary.TestApp.db;
import static inc.star.secretdiary.TestApp.firstRun;
import static inc.star.secretdiary.TestApp.follow;
import static inc.star.secretdiary.TestApp.login;
import static inc.star.secretdiary.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Test
    public void firstRunChoosesPasswordThenSecurityQuestion() {
        login(); // left before a password is chosen: no password is set yet
        // Leaving the lock screen unused keeps boot at 0.
        assertEquals(0, db().getSettings(1).boot);
        LoginActivity login = login();
        // With boot 0, the lock screen shows the choose-password field and hides the unlock field.
        assertEquals(View.VISIBLE, login.findViewById(R.id.choosePwd).getVisibility());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.txtPwd).getVisibility());

        type(login, R.id.choosePwd, "one");
        type(login, R.id.confirmPwd, "two");
        // Two different entries are refused with error_pwd_diff.
        click(login, R.id.imgSubmit);
        assertEquals(login.getString(R.string.error_pwd_diff), ShadowToast.getTextOfLatestToast());
        type(login, R.id.confirmPwd, "");
        type(login, R.id.choosePwd, "");
        ShadowToast.reset();
        // Two empty fields also count as a mismatch, and no screen is started.
        click(login, R.id.imgSubmit);
        assertEquals(login.getString(R.string.error_pwd_diff), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());

        type(login, R.id.choosePwd, "secret");
        type(login, R.id.confirmPwd, "secret");
        // Matching entries store the password and move boot from 0 to 1.
        click(login, R.id.imgSubmit);
        assertEquals(1, db().getSettings(1).boot);
        assertEquals("secret", db().getSettings(1).password);

        CecuratyQue security = follow(login, CecuratyQue.class);
        type(security, R.id.txtAnswer, "Rex");
        // An answer given before any question is chosen is refused.
        click(security, R.id.btnAnswer);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please select a question"));
        ((Spinner) security.findViewById(R.id.spinnerQuestion)).setSelection(2);
        // Runs the spinner's posted selection callback, so the screen sees position 2 before the
        // next submit.
        ShadowLooper.idleMainLooper();
        type(security, R.id.txtAnswer, "");
        ShadowToast.reset();
        // Even with a question chosen, an empty answer gets the same toast.
        click(security, R.id.btnAnswer);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please select a question"));
        type(security, R.id.txtAnswer, "Rex");
        click(security, R.id.btnAnswer);
        // A chosen question and a non-empty answer end the first-run setup in the diary.
        follow(security, DiaryActivity.class);
    }

    @Test
    public void laterStartUnlocksOnlyWithThePassword() {
        firstRun("secret", 1, "Rex");
        LoginActivity login = login();
        // Once a password exists, the lock screen shows the unlock field and button and hides the
        // first-run and lock-off controls.
        assertEquals(View.VISIBLE, login.findViewById(R.id.txtPwd).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.imgUnlock).getVisibility());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.choosePwd).getVisibility());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.imageDone).getVisibility());

        type(login, R.id.txtPwd, "wrong");
        // A wrong password shows error_pwd_wrong and leaves the lock screen in place.
        click(login, R.id.imgUnlock);
        assertEquals(login.getString(R.string.error_pwd_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
        type(login, R.id.txtPwd, "secret");
        // Only the stored password opens the diary.
        click(login, R.id.imgUnlock);
        follow(login, DiaryActivity.class);
    }

    @Test
    public void forgottenPasswordAnswerLeadsToANewPassword() {
        // The question position and answer given here are what the security screen preselects and
        // accepts below.
        firstRun("secret", 3, "Rome");
        LoginActivity login = login();
        // The imageView control leads from the lock screen to the security question.
        click(login, R.id.imageView);
        CecuratyQue security = follow(login, CecuratyQue.class);
        assertEquals(3, ((Spinner) security.findViewById(R.id.spinnerQuestion)).getSelectedItemPosition());
        type(security, R.id.txtAnswer, "Paris");
        // A wrong answer neither starts a screen nor closes this one, so the user can try again.
        click(security, R.id.btnAnswer);
        assertNull(shadowOf(security).peekNextStartedActivity());
        assertFalse(security.isFinishing());
        type(security, R.id.txtAnswer, "Rome");
        click(security, R.id.btnAnswer);
        ChangePwdActivity change = follow(security, ChangePwdActivity.class);

        type(change, R.id.choosePwd, "new1");
        type(change, R.id.confirmPwd, "new2");
        // A mismatched new password shows errpwdChg and leaves the stored password as it was.
        click(change, R.id.imgSubmit);
        assertEquals(change.getString(R.string.errpwdChg), ShadowToast.getTextOfLatestToast());
        assertEquals("secret", db().getSettings(1).password);
        type(change, R.id.confirmPwd, "new1");
        click(change, R.id.imgSubmit);
        assertEquals(change.getString(R.string.pwdChg), ShadowToast.getTextOfLatestToast());
        // After the change, LoginActivity.mode is back to 0 and the flow returns to the security
        // screen.
        assertEquals(0, LoginActivity.mode);
        follow(change, CecuratyQue.class);

        LoginActivity again = login();
        // The old password is now refused and the new one unlocks.
        type(again, R.id.txtPwd, "secret");
        click(again, R.id.imgUnlock);
        assertNull(shadowOf(again).peekNextStartedActivity());
        type(again, R.id.txtPwd, "new1");
        click(again, R.id.imgUnlock);
        follow(again, DiaryActivity.class);
    }

    @Test
    public void emptyNewPasswordFieldShowsItsError() {
        firstRun("secret", 1, "Rex");
        // Builds the change screen directly, without passing through the security question.
        ChangePwdActivity change = org.robolectric.Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        // Submitting with both fields empty is refused, like a mismatch, and changes nothing.
        click(change, R.id.imgSubmit);
        assertEquals(change.getString(R.string.errpwdChg), ShadowToast.getTextOfLatestToast());
        assertEquals("secret", db().getSettings(1).password);
        EditText choose = change.findViewById(R.id.choosePwd);
        // Calls the focus listener by hand to stand in for leaving the field. An empty field gets
        // error_pwd_empty, and any text clears the error.
        choose.getOnFocusChangeListener().onFocusChange(choose, false);
        assertEquals(change.getString(R.string.error_pwd_empty), choose.getError().toString());
        type(change, R.id.choosePwd, "x");
        choose.getOnFocusChangeListener().onFocusChange(choose, false);
        assertNull(choose.getError());
    }

    @Test
    public void lockOffOpensDiaryWithDoneAndLockOnAsksForANewPassword() {
        firstRun("secret", 1, "Rex");
        DisablePwdActivity lock = org.robolectric.Robolectric.buildActivity(DisablePwdActivity.class).setup().get();
        Switch lockSwitch = lock.findViewById(R.id.switchPwd);
        // The switch starts on because firstRun set a password.
        assertTrue(lockSwitch.isChecked());
        lockSwitch.setChecked(false);
        // Turning the lock off stores boot 2.
        assertEquals(2, db().getSettings(1).boot);

        LoginActivity login = login();
        // With boot 2, the lock screen shows only the done button, which opens the diary without a
        // password.
        assertEquals(View.VISIBLE, login.findViewById(R.id.imageDone).getVisibility());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.txtPwd).getVisibility());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.imgUnlock).getVisibility());
        click(login, R.id.imageDone);
        follow(login, DiaryActivity.class);

        lockSwitch.setChecked(true);
        // Turning the lock back on resets boot to 0, so the next start asks for a new password as
        // on a first run.
        assertEquals(0, db().getSettings(1).boot);
        LoginActivity next = login();
        assertEquals(View.VISIBLE, next.findViewById(R.id.choosePwd).getVisibility());
        assertEquals(View.VISIBLE, next.findViewById(R.id.imgSubmit).getVisibility());
        // A second start without choosing a password still shows the choose field, because boot
        // stays 0 until a password is submitted.
        assertEquals(View.VISIBLE, login().findViewById(R.id.choosePwd).getVisibility());
    }
}
