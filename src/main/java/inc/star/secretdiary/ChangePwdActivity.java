/*
 * Lets the user set a new diary password. onCreate styles the action bar title and both password
 * fields, and attaches focus listeners that flag an empty field with an error. checkPassword
 * reloads settings row 1 from DiaryDatabase and copies it into this activity's fields through
 * loadSettings. If both entries match and are non-empty, it saves a DiarySettings that differs
 * only in the password, shows a centered toast, resets LoginActivity.mode and moves on to
 * CecuratyQue. Otherwise it shows an error toast and stays on the form.
 */
package inc.star.secretdiary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.diary.DiaryDatabase;
import app.diary.DiarySettings;
import app.diary.StyledTypefaceSpan;

@SuppressLint("WrongConstant")
public class ChangePwdActivity extends Activity {

	public EditText choosePwdEdit, confirmPwdEdit;
	public DiaryDatabase database;
	/**
	 * Copies of settings row 1, used so the update can rebuild a complete DiarySettings; there is
	 * no password field because the new one comes from the input.
	 */
	public int boot, fontSize, fontIndex, fontColor, bgTransparency, notification, notHour, notMinute, background, paper, avatar;
	public String nickname;
	public DiarySettings settings;

	// load settings into globals
	public void loadSettings (){
		boot = settings.boot;
		fontSize = settings.fontSize;
		fontIndex = settings.fontType;
		fontColor = settings.fontColor;
		bgTransparency = settings.bgTransparency;
		notification = settings.notification;
		notHour = settings.notHour;
		notMinute = settings.notMinute;
		background = settings.background;
		paper = settings.paper;
		nickname = settings.nickname;
		avatar = settings.avatar;
	}
	
	/**
	 * Has the signature of a click handler; the View argument is not read.
	 */
	public void checkPassword (View v) {
		database = new DiaryDatabase (this);
		// The instance kept is the one built on the application context.
		database = new DiaryDatabase (getApplicationContext());
		// Settings are read on each attempt rather than once in onCreate, so the write below
		// carries the current values of the other settings.
		settings = database.getSettings (1);
		loadSettings ();
		
		String choosePwdStr = choosePwdEdit.getText().toString();
		String confirmPwdStr = confirmPwdEdit.getText().toString();
		String error = getString (R.string.errpwdChg);
		String success = getString (R.string.pwdChg);
		
		// For example "abc"/"abc" is saved, while ""/"" fails the empty check and "abc"/"abd"
		// fails the match; both failures take the error branch.
		if (choosePwdStr.equals (confirmPwdStr) && !choosePwdStr.equals("")) {
			
			// Row id 1 and the loaded boot value pass through unchanged, so only the password
			// differs from what was stored.
			database.updateSettings (new DiarySettings (1, boot, choosePwdStr, fontSize, fontIndex,  fontColor, bgTransparency, notification, notHour, notMinute, background, paper, nickname, avatar));
			Toast t = Toast.makeText(getApplicationContext(),
					success, Toast.LENGTH_LONG);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
			
			// Resets the static mode flag on LoginActivity before leaving this screen.
			LoginActivity.mode = 0;
			Intent intent = new Intent (ChangePwdActivity.this, CecuratyQue.class);
			intent.putExtra("datekeyret", "");
			startActivity (intent);
			// Finishing removes the form from the back stack once the password is saved.
			ChangePwdActivity.this.finish();
			
		} else {
			Toast t = Toast.makeText(getApplicationContext(),
					error, Toast.LENGTH_LONG);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
		}
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(true);
		setContentView (R.layout.activity_change_pwd);
		
		Typeface tf = Typeface.createFromAsset (getAssets(), getString (R.string.app_bar_font));
		String actionBarText = "Change Password";
		SpannableStringBuilder SS = new SpannableStringBuilder(actionBarText);
		// The span end of 15 is the length of "Change Password", so the app bar font covers the
		// whole title.
		SS.setSpan(new StyledTypefaceSpan("test", tf), 0, 15,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		getActionBar().setTitle(SS);
		choosePwdEdit = (EditText) findViewById (R.id.choosePwd);
		confirmPwdEdit = (EditText) findViewById (R.id.confirmPwd);
		Typeface tff = Typeface.createFromAsset(getAssets(), "fonts/Arial_Rounded_MT.ttf");
		choosePwdEdit.setTypeface(tff);
		confirmPwdEdit.setTypeface(tff);
		choosePwdEdit.setOnFocusChangeListener(new ChoosePwdFocusListener());
		confirmPwdEdit.setOnFocusChangeListener(new ConfirmPwdFocusListener());
	}

	class ChoosePwdFocusListener implements View.OnFocusChangeListener{
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			// the empty check runs whether the field gains or loses focus
			if (choosePwdEdit.getText().toString().equals("")) {
				choosePwdEdit.setError(getString(R.string.error_pwd_empty));
			}else{
				choosePwdEdit.setError(null);
			}
		}	
	}

	class ConfirmPwdFocusListener implements View.OnFocusChangeListener{

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			// the empty check runs whether the field gains or loses focus
			if (confirmPwdEdit.getText().toString().equals("")) {
				confirmPwdEdit.setError(getString(R.string.error_pwd_empty));
			}else{
				confirmPwdEdit.setError(null);
			}
		}
		
	}
	
}
