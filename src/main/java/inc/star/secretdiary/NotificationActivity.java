/*
 * Edits the notification on/off flag and the notification time held in settings row 1. onCreate
 * loads every column of that row into fields, then shows the switch and time picker to match the
 * stored flag. The two inner listeners update notificationEnabled, hour and minute as the user
 * acts. goToDiary and onBackPressed write the whole row back through updateSettings. The row is
 * rebuilt from these fields, so loadSettings must have run first, or the other columns would be
 * overwritten with defaults.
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
import android.widget.TimePicker;

import app.diary.DiaryDatabase;
import app.diary.DiarySettings;
import app.diary.StyledTypefaceSpan;

public class NotificationActivity extends Activity {
    public DiaryDatabase dbHelper;
    public Switch notificationSwitch;
    public TextView statusText;
    public TimePicker timePicker;
    public int textColor;
    public int hour;
    public int minute;
    /**
     * The flag that is saved; it starts equal to the stored notification value, and the switch
     * sets it to 1 or 0.
     */
    public int notificationEnabled;
    public DiarySettings settings;
    public int avatar;
    public String nickname;
    public String password;
    public int bgTransparency;
    public int boot;
    public int paper;
    public int notification;
    public int background;
    public int fontSize;
    public int fontColor;
    public int fontType;


    /**
     * Returns the activity's statusText, which stays null until onCreate has looked it up.
     */
    public static TextView statusTextOf(NotificationActivity activity) {
        return activity.statusText;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_notification);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(true);
        Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String title = "Notification";
        SpannableStringBuilder words = new SpannableStringBuilder(title);
        words.setSpan(new StyledTypefaceSpan("test", tf), 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getActionBar().setTitle(words);

        timePicker=(TimePicker) findViewById(R.id.timeNotification);

        dbHelper = new DiaryDatabase(this);
        dbHelper = new DiaryDatabase(getApplicationContext());
        // Row 1 holds all settings; loadSettings reads it, so the order matters.
        settings = dbHelper.getSettings(1);
        loadSettings();
        // Keep the stored state unless the switch is toggled
        notificationEnabled = notification;
        // The stored time is set before the listener is attached, so these calls do not pass
        // through TimeChangeListener.
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        timePicker.setOnTimeChangedListener(new TimeChangeListener());

        statusText=(TextView)findViewById(R.id.txtPwdStatus);
        notificationSwitch=(Switch)findViewById(R.id.switchPwd);

        // Only 0 and 1 are handled; any other stored value leaves the switch, colour and picker
        // visibility as the layout defines them.
        if(notification==1){
            notificationSwitch.setChecked(true);
            timePicker.setVisibility(View.VISIBLE);
            textColor=0xFFFFFFFF;
            statusText.setTextColor(textColor);}
        if(notification==0){
            notificationSwitch.setChecked(false);
            textColor=0xFFCDCDCD;
            statusText.setTextColor((textColor));
            timePicker.setVisibility(View.INVISIBLE);
        }
        // The listener is attached after setChecked, so setting the stored state does not trigger
        // the 18:00 reset in CheckedChangeListener.
        notificationSwitch.setOnCheckedChangeListener(new CheckedChangeListener());
        // The status text follows the switch state set just above.
        if(notificationSwitch.isChecked()) {
            statusText.setText(getString(R.string.notEnable));
        } else {
            statusText.setText(getString(R.string.notDisable));
        }
    }

    public void goToDiary(View v) {
        // The arguments follow the order in which loadSettings reads the settings, so each column is
        // written back as read except notification, hour and minute.
        dbHelper.updateSettings(new DiarySettings(1,boot,password,fontSize,fontType,fontColor,bgTransparency,notificationEnabled,hour,minute,background,paper,nickname,avatar));
        Intent i = new Intent(NotificationActivity.this, DiaryActivity.class);
        i.putExtra("datekeyret","");
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Saves the same row as goToDiary, then only finishes, with no new activity started.
        dbHelper.updateSettings( new DiarySettings(1,boot,password,fontSize,fontType,fontColor,bgTransparency,notificationEnabled,hour,minute,background,paper,nickname,avatar));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the helper created in onCreate.
        dbHelper.close();
    }

    /*
     * Initialize the fields with the values of the settings row
     */
    public void loadSettings(){

        // Every column is kept, because both save paths rebuild the full row from these fields.
        boot= settings.boot;
        password = settings.password;
        fontSize = settings.fontSize;
        fontType = settings.fontType;
        fontColor = settings.fontColor;
        bgTransparency = settings.bgTransparency;
        notification = settings.notification;
        hour = settings.notHour;
        minute = settings.notMinute;
        background = settings.background;
        paper=settings.paper;
        nickname=settings.nickname;
        avatar = settings.avatar;
    }

    /* Switch listener: shows the time picker and sets the default time when notifications
   are notification, hides the time picker when the switch is OFF
    */
    class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // White text marks the enabled state and grey text (0xFFCDCDCD) the disabled one, the
            // same colours onCreate uses.
            if(isChecked){
                textColor=0xFFFFFFFF;
                statusText.setTextColor(textColor);
                statusText.setText(getString(R.string.notEnable));
                timePicker.setVisibility(View.VISIBLE);
                notificationEnabled=1;
                // Turning the switch on resets the stored time and the picker to 18:00, replacing
                // any earlier time.
                hour=18;
                minute=0;
                timePicker.setCurrentHour(18);
                timePicker.setCurrentMinute(0);
            }else{
                textColor=0xFFCDCDCD;
                statusText.setTextColor((textColor));
                statusText.setText(getString(R.string.notDisable));
                timePicker.setVisibility(View.INVISIBLE);
                // Hiding the picker leaves hour and minute unchanged, so the last time is still
                // saved with the flag set to 0.
                notificationEnabled=0;
            }
        }
    }

    class TimeChangeListener implements TimePicker.OnTimeChangedListener {
        @Override
        public void onTimeChanged (TimePicker view,int hourOfDay, int minutes) {
            // Only updates the fields; the values reach the database when goToDiary or back saves
            // the row.
            hour=hourOfDay;
            minute=minutes;

        }
    }
}
