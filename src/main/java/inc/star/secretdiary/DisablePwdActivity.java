/*
 * Switches password protection on or off for the diary. onCreate reads settings row 1, sets the
 * switch from the boot value, and only then attaches the listener. Each toggle writes the whole
 * settings row back with a new boot value and password, keeping every other setting as it was
 * loaded. goToDiary leaves for DiaryActivity.
 */
package inc.star.secretdiary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import app.diary.DiaryDatabase;
import app.diary.DiarySettings;
import app.diary.StyledTypefaceSpan;

public class DisablePwdActivity extends Activity {
	
	public Switch passwordSwitch;
	public DiaryDatabase database;
	public TextView statusText;
	public DiarySettings settings;
	
	/**
	 * Copies of settings row 1; the listener writes them back unchanged around the boot and
	 * password it changes.
	 */
	public int boot, fontSize, fontIndex, fontColor, bgTransparency, notification, notHour, notMinute, background, paper, avatar;
	public String password, nickname;

	// load settings into globals
	public void loadSettings() {
		boot = settings.boot;
		password = settings.password;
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
	 * Has the signature of a click handler; opens the diary with an empty "datekeyret" extra and
	 * closes this screen.
	 */
	public void goToDiary (View v){
		Intent intent = new Intent (this, DiaryActivity.class);
		intent.putExtra("datekeyret", "");
		startActivity (intent);
		this.finish();
	}
	@Override
	public void onBackPressed() {
		finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(true);
		setContentView(R.layout.activity_disable_pwd);
		
		Typeface tf = Typeface.createFromAsset(getAssets(), getString (R.string.app_bar_font));
		String actionBarText = getString (R.string.title_actionbar);
		SpannableStringBuilder SS = new SpannableStringBuilder(actionBarText);
		SS.setSpan(new StyledTypefaceSpan("test", tf), 0, actionBarText.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		getActionBar().setTitle(SS);
		database = new DiaryDatabase (this);
		database = new DiaryDatabase (getApplicationContext());
		settings =  database.getSettings(1);
		loadSettings();
		statusText = (TextView) findViewById (R.id.txtPwdStatus);
		passwordSwitch = (Switch) findViewById (R.id.switchPwd);
		// The switch is on unless boot is 2, the value the off branch writes.
		passwordSwitch.setChecked(true);
		if (boot == 2) 
			passwordSwitch.setChecked(false);
		// Attached after the initial setChecked calls, so showing the stored state does not itself
		// write to the database.
		passwordSwitch.setOnCheckedChangeListener(new SwitchCheckedListener());
		// The status text starts from the switch state and is then kept in step by the listener.
		statusText.setText((passwordSwitch.isChecked())? getString (R.string.pwdEnable) : getString (R.string.pwdDisable));
	}
	
	class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener{
		@Override
		public void onCheckedChanged(CompoundButton button, boolean isChecked) {
			if (isChecked) 
				{
				statusText.setText(getString (R.string.pwdEnable));
				// Boot 0 is saved together with the password read in onCreate; if the screen
				// opened while protection was off, that value is the one the off branch stored.
				database.updateSettings(new DiarySettings(1, 0, password, fontSize, fontIndex, fontColor,
						bgTransparency, notification, notHour, notMinute, background, paper, nickname, avatar));
				}
			else
				{
				statusText.setText(getString (R.string.pwdDisable));
				Toast.makeText(getApplicationContext(),"DISABLED",Toast.LENGTH_SHORT).show();
				// Boot 2 is saved together with this fixed password, which replaces the stored
				// one.
				database.updateSettings(new DiarySettings(1, 2, "NOPassword05387", fontSize, fontIndex, fontColor,
						bgTransparency, notification, notHour, notMinute, background, paper, nickname, avatar));
				}
		}
	}
}
