/*
 * Runs the password gate. On first launch it seeds the settings table and lets the user choose a
 * password; after that it checks the typed password before opening the diary. onCreate reads the
 * isFirstRun preference, inserts the settings row when that flag is set, loads row 1 into fields
 * with loadSettings and schedules the daily reminder when notification is 1. The boot state then
 * picks which controls are shown: choose and confirm fields for 0, only the Done button for 2.
 * onStart clears the first-run flag after onCreate has read it, and creates the app folder on
 * external storage.
 */
package inc.star.secretdiary;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import app.diary.DiaryDatabase;
import app.diary.DiarySettings;
import app.diary.ForgotPasswordClickListener;
import app.diary.ReminderNotifier;

import java.io.File;
import java.util.Calendar;

public class LoginActivity extends Activity {

	public EditText choosePwdField;
    public EditText confirmPwdField;
    public EditText txtPwdField;
    
    public DiaryDatabase db;
    public DiarySettings settings;
    
    public static int firstSDCard;
    // 0: CecuratyQue sets up the security question, 1: it checks the answer (forgotten password)
    public static int mode;
    
    //Settings 
    public int bootState;
    public String password;
    public int fontSize;
    public int fontType;
    public int fontColor;
    public int bgTransparency;
    public int notification;
    public int notHour;
    public int notMin;
    public int background;
    public int paper;
    public String nickname;
    public int avatar;
    
    public ImageButton unlockBtn;
    public ImageButton submitBtn;
    
    public Button doneBtn;
    
    public boolean isFirstRun;
    
    /**
     * Copies every settings column into fields. checkPassword calls it again so that password
     * matches the settings object at the moment of the click.
     */
    public void loadSettings(){
    	//Settings 
        bootState = settings.boot;
        password = settings.password;
        fontSize = settings.fontSize;
        fontType = settings.fontType;
        fontColor = settings.fontColor;
        bgTransparency = settings.bgTransparency;
        notification = settings.notification;
        notHour = settings.notHour;
        notMin = settings.notMinute;
        background = settings.background;
        paper = settings.paper;
        nickname = settings.nickname;
        avatar = settings.avatar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        TextView forgotPasswordText = (TextView) findViewById(R.id.imageView);
        forgotPasswordText.setOnClickListener(new ForgotPasswordClickListener(LoginActivity.this));
        
        String TAG = "SECRET";
        Log.d(TAG, "Creating IAB helper.");
        
        Log.d(TAG, "Starting setup.");
        
        
        // onCreate runs before onStart, which sets this flag to false, so the first-run branch
        // below sees true on the first launch only.
        SharedPreferences prefs = getSharedPreferences("localPreferences", MODE_PRIVATE);
        isFirstRun = prefs.getBoolean("isFirstRun", true);
        
        choosePwdField = (EditText) findViewById(R.id.choosePwd);
        confirmPwdField = (EditText) findViewById(R.id.confirmPwd);
        txtPwdField = (EditText) findViewById(R.id.txtPwd);
        
        //Change Font 
        Typeface typeFace = Typeface.createFromAsset(getAssets(),"fonts/Arial_Rounded_MT.ttf");
        txtPwdField.setTypeface(typeFace);
        
        choosePwdField.setTypeface(typeFace);
        confirmPwdField.setTypeface(typeFace);

    	
        unlockBtn = (ImageButton) this.findViewById(R.id.imgUnlock);
        
        submitBtn = (ImageButton) this.findViewById(R.id.imgSubmit);
        
        if(isFirstRun){
        	bootState = 0;
        	db = new DiaryDatabase(LoginActivity.this);
        	// onUpgrade is called with versions 1 to 2 on the fresh database, and then the single
        	// settings row with id 1 is inserted. Every later getSettings(1) depends on that row
        	// existing.
        	db.onUpgrade(db.getWritableDatabase(), 1, 2);
        	
        	//Inserts the default settings row
            SQLiteDatabase db2 = db.getWritableDatabase();
            
            ContentValues values = new ContentValues();
            values.put("id", 1);
            values.put("boot", bootState);
            values.put("password", "05387z");
            values.put("fontsize", 20);
            values.put("fonttype", 14);
            values.put("fontcolor", -16763315);
            values.put("bgtrasparency", 155);
            values.put("notification", 1);
            values.put("nothour", 18);
            values.put("notmin", 0);
            values.put("background", 0);
            values.put("paper", 0);
            values.put("nickname", "");
            values.put("avatar", 0);

            db2.insert("settings", null, values);
            db2.close();
        	
        }
        
        db = new DiaryDatabase(this);
        
        db = new DiaryDatabase(this.getApplicationContext());
        
        	//Loads Settings From Local DB
            settings = db.getSettings(1);  

            loadSettings();
            
            
            if(nickname != null){
    			if(nickname.isEmpty()){
    				
    			}
    		}
            
            // Schedules a daily repeating broadcast to ReminderNotifier at notHour:notMin. For
            // example, with 18:00 and the app opened at 19:30, today's time has already passed, so
            // the first alarm moves to 18:00 tomorrow. Opened at 17:00, the first alarm fires
            // today at 18:00.
            if(notification == 1){
			// Set the alarm here.
 	    	Calendar calendar = Calendar.getInstance();
 			calendar.set(Calendar.HOUR_OF_DAY, notHour);
 			calendar.set(Calendar.MINUTE, notMin);
 			calendar.set(Calendar.SECOND, 0);
 			
 			AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
 			
 			Intent intent = new Intent(this, ReminderNotifier.class);
 			// Request code 0 together with FLAG_UPDATE_CURRENT gives the same PendingIntent on
 			// every launch. setRepeating therefore replaces the earlier alarm instead of adding a
 			// second one.
 			PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
 					PendingIntent.FLAG_UPDATE_CURRENT);

 			if (calendar.before(Calendar.getInstance()))
 				calendar.add(Calendar.DATE, 1);
 			long firstTime = calendar.getTimeInMillis();
 			
 			am.setRepeating(AlarmManager.RTC_WAKEUP,
 					firstTime, AlarmManager.INTERVAL_DAY, pendingIntent);
            }
        
        // Boot state 0 means no password has been chosen yet. Only the choose and confirm fields
        // and the submit button are shown, and focus goes to the first field.
        if(bootState == 0){
            submitBtn.setVisibility(View.VISIBLE);
        	
        	
        	unlockBtn.setVisibility(View.INVISIBLE);
        	
        	choosePwdField.setVisibility(View.VISIBLE);
        	confirmPwdField.setVisibility(View.VISIBLE);
        	
        	txtPwdField.setVisibility(View.INVISIBLE);
        	
        	choosePwdField.setHint(getString(R.string.choose_password));
        	confirmPwdField.setHint(getString(R.string.confirm_password));
        	
        	choosePwdField.requestFocus();
        	
            bootState = 1;
            
            //Here Insert Setting 
            // (the stored boot state stays 0 until setFirstPassword saves the chosen password)
            
            db = new DiaryDatabase(LoginActivity.this);
        	db.updateSettings(new DiarySettings(1, settings.boot, password, fontSize, fontType, fontColor, bgTransparency, notification, notHour, notMin, background, paper, nickname, avatar));

        }
        
        doneBtn = (Button) this.findViewById(R.id.imageDone);
        
        Typeface doneTf = Typeface.createFromAsset(getAssets(),"fonts/Spirit.ttf");
        doneBtn.setTypeface(doneTf);
        
        // Boot state 2 hides every password control and leaves only the Done button. Done opens
        // the diary without comparing any password.
        if(bootState == 2){
        	submitBtn.setVisibility(View.INVISIBLE);
        	unlockBtn.setVisibility(View.INVISIBLE);
        	
        	choosePwdField.setVisibility(View.INVISIBLE);
        	confirmPwdField.setVisibility(View.INVISIBLE);
        	txtPwdField.setVisibility(View.INVISIBLE);
        	
        	doneBtn.setVisibility(View.VISIBLE);
        }
        
        doneBtn.setOnClickListener(new DoneClickListener());  
    }
    
    class DoneClickListener implements View.OnClickListener {
        public void onClick(View view) {
        	
			 	Intent datact = new Intent(LoginActivity.this, DiaryActivity.class);
		        datact.putExtra("datekeyret", "");
		        startActivity(datact);
	        finish();	
	       
        }
    }
    
    /**
     * Takes a View so it can serve as a button's click handler. It accepts the password only when
     * both fields match and are non-empty. For example, "abc"/"abc" saves abc with boot 1 and
     * moves on to CecuratyQue. "abc"/"abd", or two empty fields, show the mismatch toast and keep
     * this screen open.
     */
    public void setFirstPassword(View theButton){
  	  
  	   String choose = choosePwdField.getText().toString();
  	   String confirm = confirmPwdField.getText().toString();
  	   
  	   String err_p = getString(R.string.error_pwd_diff);
  	   
  	   if(choose.equals(confirm) && (!choose.equals("")) && (!confirm.equals(""))){
  		   settings.boot = 1;
  		   settings.password = confirmPwdField.getText().toString();
  		   
  		   // The settings object written back is the one loaded from row 1, so all its other
  		   // columns keep their stored values.
  		   db.updateSettings(settings);
  		   Intent seqact = new Intent(LoginActivity.this, CecuratyQue.class);
  	       seqact.putExtra("datekeyret", "");
  	       startActivity(seqact);
  	          
  	          finish();
  	   
  	   }else{
  		   Toast toast1 = Toast.makeText(getApplicationContext(), err_p, Toast.LENGTH_LONG);
  		 toast1.setGravity(Gravity.CENTER, 0, 0);
  		 toast1.show();
  	   }
     }
    
    //When "Unlock Button" Clicked, Check Password (IF Correct then goto Diary else show error msg)
    public void checkPassword(View theButton){
        String txtPwd = txtPwdField.getText().toString();

        loadSettings();
        
        String err_p = getString(R.string.error_pwd_wrong);
        
        // The typed text is compared with the stored password exactly, including case. A match
        // opens DiaryActivity with an empty date and closes this screen.
        if(txtPwd.equals(password)){
        	Intent datact = new Intent(LoginActivity.this, DiaryActivity.class);
	        datact.putExtra("datekeyret", "");
	        startActivity(datact);
	        finish();
        }
        
        else{
        	Toast toast1 = Toast.makeText(getApplicationContext(), err_p, Toast.LENGTH_LONG);
    		toast1.setGravity(Gravity.CENTER, 0, 0);
    	 	toast1.show();
        }
        
    }
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
    }
    
    
    /**
     * Back leads to StartActivity_INC_Star instead of leaving the app, and closes this screen.
     */
    public void onBackPressed(){
    	Intent start = new Intent(LoginActivity.this, StartActivity_INC_Star.class);
        startActivity(start);
        finish();
    }
    
    @Override
	public void onStart() {
		super.onStart();
	      SharedPreferences prefs = getSharedPreferences("localPreferences", MODE_PRIVATE);
	      // The flag is written with commit, which saves synchronously, so the next launch reads
	      // false. The folder on external storage is created only on this first start.
	      if(prefs.getBoolean("isFirstRun", true)) {
	            
	            isFirstRun = prefs.getBoolean("isFirstRun", true);
	        
	            prefs.edit().putBoolean("isFirstRun", false).commit();
	            
	            File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SecretDiaryEnnesoft/");
	            // mkdirs also creates any missing parent folders in the path.
	            f.mkdirs();
	      }
	}

}
