/*
 * Shows and edits the diary entry for one day. onCreate picks the day from the current date or
 * from a key passed in the launching intent, then reads display settings and that day's row from
 * DiaryDatabase, styles the views and fills the title and text. A tap on the title, the text or
 * the edit icon switches to editing mode, which hides the navigation controls and shows the edit
 * fields and the save tick. The save tick inserts or updates the row, reloads it and switches back
 * to viewing mode. The shown day's state lives in public fields that the inner listeners read and
 * write, and this same instance is handed to the external listeners built at the end of onCreate;
 * after year, month or day change, buildDateKey must run again before dateKey is used.
 */
package inc.star.secretdiary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.diary.AdIds;
import app.diary.AdmobInterstitialListener;
import app.diary.AudioButtonListener;
import app.diary.AvatarClickListener;
import app.diary.CameraClickListener;
import app.diary.DatePickerClickListener;
import app.diary.DeleteClickListener;
import app.diary.DiaryDatabase;
import app.diary.DiaryEntry;
import app.diary.DiaryFacebookInterstitialListener;
import app.diary.DiarySettings;
import app.diary.NextDayClickListener;
import app.diary.PreviousDayClickListener;
import app.diary.ShareEntryClickListener;
import app.diary.SmileClickListener;
import app.diary.StyledTypefaceSpan;

import app.util.AppUtils;
import com.google.android.gms.ads.AdRequest;

import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * All per-day state is kept in public fields on this one instance, so the inner listener classes
 * and the listener objects constructed with the activity all work on the same values.
 */
@SuppressLint("WrongConstant")
public class DiaryActivity extends Activity {
	/**
	 * Opened in onCreate and closed in onDestroy; every lookup by dateKey goes through it.
	 */
	public DiaryDatabase database;
	/**
	 * Eight-character key of the shown day: four year digits, then two month digits, then two day
	 * digits, as built by buildDateKey or passed in the intent.
	 */
	public String dateKey;
	/**
	 * Replaced with a new object each time loadFbInterstitial runs, which is on every onResume.
	 */
	public InterstitialAd fbAd;
	/**
	 * Weekday, day number, month name and year joined for the date view.
	 */
	public String dateLabel;
	public ImageView avatarView;
	public ImageButton nextButton;
	public ImageButton prevButton;
	public EditText titleEdit;
	public TextView titleView;
	public EditText dayEdit;
	public TextView dayView;
	public TextView dateView;
	public ImageView editButton;
	public ImageView saveButton;
	public ImageView cameraButton;
	/**
	 * Matched case-insensitively as a substring of imagePath; a match turns the attached picture
	 * 90 degrees.
	 */
	public String cameraFolder = "Camera";
	/**
	 * Values 0 to 8 choose an avatar drawable and 100 hides the avatar view.
	 */
	public int avatarIndex;
	/**
	 * Number of rows stored for dateKey. It is counted again before each edit and save, and the
	 * code treats 1 as an existing entry and 0 as none.
	 */
	public int entryState;
	/**
	 * Together with month and day, this is the input to buildDateKey. month holds the
	 * Calendar.MONTH value, which counts from 0, and is padded without adding one.
	 */
	public int year;
	public int month;
	public int day;
	public String dayText;
	public String titleText;
	/**
	 * 1 to 56 select an icon in applySmileIcon. New entries are stored with 1.
	 */
	public int smileIndex;
	public ImageButton smileButton;
	public ImageView shareButton;
	/**
	 * 0 or 100 to 115 select a background in onCreate; other values leave the default bgr
	 * drawable.
	 */
	public int backgroundIndex;
	/**
	 * Drawable alpha from 0 to 255 applied to the text backgrounds. The date view uses a brighter
	 * value derived from it, and edit mode fades the main layout by a fifth of it.
	 */
	public int alpha;
	public int textSize;
	/**
	 * Index 0 to 20 into the font table in resolveFontPath.
	 */
	public int fontIndex;
	/**
	 * Asset path set by resolveFontPath; it stays null when fontIndex falls outside 0 to 20.
	 */
	public String fontPath;
	public int textColor;
	public int category;
	/**
	 * An empty string means the entry has no audio; the code only ever compares it with "".
	 */
	public String audioPath;
	/**
	 * File path of the picture attached to the entry, or an empty string when there is none.
	 */
	public String imagePath;
	public ImageView deleteButton;
	public ImageView playButton;
	/**
	 * Last row read for dateKey; loadEntry copies its columns into the fields below.
	 */
	public DiaryEntry entry;
	public int entryId;
	public String entryKey;
	/**
	 * New entries are stored with rate 10, and the save listener treats 10 as the default when
	 * deciding whether to show the delete button.
	 */
	public int rate;
	public String newline = "\n";
	public boolean edited_flag = false;
	/**
	 * Recreated and loaded again by initAdMob on each resume.
	 */
	public com.google.android.gms.ads.InterstitialAd adMobAd;
	/**
	 * Total number of stored rows; zero selects the first-use hints.
	 */
	public int entryCount;
	/**
	 * Settings row 1, read in onCreate before loadSettings.
	 */
	public DiarySettings settings;
	/**
	 * One player for the life of the activity. It is stopped and released in onDestroy and cannot
	 * be replaced, because the field is final.
	 */
	public final MediaPlayer player = new MediaPlayer();

	/**
	 * Maps smileIndex 1 to 25 onto smile1 to smile25 and 26 to 56 onto zmile1 to zmile31, so 30
	 * gives zmile5. Any other value leaves the button background as it was.
	 */
	public void applySmileIcon() {
		if (smileIndex == 1)
			smileButton.setBackgroundResource(R.drawable.smile1);
		if (smileIndex == 2)
			smileButton.setBackgroundResource(R.drawable.smile2);
		if (smileIndex == 3)
			smileButton.setBackgroundResource(R.drawable.smile3);
		if (smileIndex == 4)
			smileButton.setBackgroundResource(R.drawable.smile4);
		if (smileIndex == 5)
			smileButton.setBackgroundResource(R.drawable.smile5);
		if (smileIndex == 6)
			smileButton.setBackgroundResource(R.drawable.smile6);
		if (smileIndex == 7)
			smileButton.setBackgroundResource(R.drawable.smile7);
		if (smileIndex == 8)
			smileButton.setBackgroundResource(R.drawable.smile8);
		if (smileIndex == 9)
			smileButton.setBackgroundResource(R.drawable.smile9);
		if (smileIndex == 10)
			smileButton.setBackgroundResource(R.drawable.smile10);
		if (smileIndex == 11)
			smileButton.setBackgroundResource(R.drawable.smile11);
		if (smileIndex == 12)
			smileButton.setBackgroundResource(R.drawable.smile12);
		if (smileIndex == 13)
			smileButton.setBackgroundResource(R.drawable.smile13);
		if (smileIndex == 14)
			smileButton.setBackgroundResource(R.drawable.smile14);
		if (smileIndex == 15)
			smileButton.setBackgroundResource(R.drawable.smile15);
		if (smileIndex == 16)
			smileButton.setBackgroundResource(R.drawable.smile16);
		if (smileIndex == 17)
			smileButton.setBackgroundResource(R.drawable.smile17);
		if (smileIndex == 18)
			smileButton.setBackgroundResource(R.drawable.smile18);
		if (smileIndex == 19)
			smileButton.setBackgroundResource(R.drawable.smile19);
		if (smileIndex == 20)
			smileButton.setBackgroundResource(R.drawable.smile20);
		if (smileIndex == 21)
			smileButton.setBackgroundResource(R.drawable.smile21);
		if (smileIndex == 22)
			smileButton.setBackgroundResource(R.drawable.smile22);
		if (smileIndex == 23)
			smileButton.setBackgroundResource(R.drawable.smile23);
		if (smileIndex == 24)
			smileButton.setBackgroundResource(R.drawable.smile24);
		if (smileIndex == 25)
			smileButton.setBackgroundResource(R.drawable.smile25);
		if (smileIndex == 26)
			smileButton.setBackgroundResource(R.drawable.zmile1);
		if (smileIndex == 27)
			smileButton.setBackgroundResource(R.drawable.zmile2);
		if (smileIndex == 28)
			smileButton.setBackgroundResource(R.drawable.zmile3);
		if (smileIndex == 29)
			smileButton.setBackgroundResource(R.drawable.zmile4);
		if (smileIndex == 30)
			smileButton.setBackgroundResource(R.drawable.zmile5);
		if (smileIndex == 31)
			smileButton.setBackgroundResource(R.drawable.zmile6);
		if (smileIndex == 32)
			smileButton.setBackgroundResource(R.drawable.zmile7);
		if (smileIndex == 33)
			smileButton.setBackgroundResource(R.drawable.zmile8);
		if (smileIndex == 34)
			smileButton.setBackgroundResource(R.drawable.zmile9);
		if (smileIndex == 35)
			smileButton.setBackgroundResource(R.drawable.zmile10);
		if (smileIndex == 36)
			smileButton.setBackgroundResource(R.drawable.zmile11);
		if (smileIndex == 37)
			smileButton.setBackgroundResource(R.drawable.zmile12);
		if (smileIndex == 38)
			smileButton.setBackgroundResource(R.drawable.zmile13);
		if (smileIndex == 39)
			smileButton.setBackgroundResource(R.drawable.zmile14);
		if (smileIndex == 40)
			smileButton.setBackgroundResource(R.drawable.zmile15);
		if (smileIndex == 41)
			smileButton.setBackgroundResource(R.drawable.zmile16);
		if (smileIndex == 42)
			smileButton.setBackgroundResource(R.drawable.zmile17);
		if (smileIndex == 43)
			smileButton.setBackgroundResource(R.drawable.zmile18);
		if (smileIndex == 44)
			smileButton.setBackgroundResource(R.drawable.zmile19);
		if (smileIndex == 45)
			smileButton.setBackgroundResource(R.drawable.zmile20);
		if (smileIndex == 46)
			smileButton.setBackgroundResource(R.drawable.zmile21);
		if (smileIndex == 47)
			smileButton.setBackgroundResource(R.drawable.zmile22);
		if (smileIndex == 48)
			smileButton.setBackgroundResource(R.drawable.zmile23);
		if (smileIndex == 49)
			smileButton.setBackgroundResource(R.drawable.zmile24);
		if (smileIndex == 50)
			smileButton.setBackgroundResource(R.drawable.zmile25);
		if (smileIndex == 51)
			smileButton.setBackgroundResource(R.drawable.zmile26);
		if (smileIndex == 52)
			smileButton.setBackgroundResource(R.drawable.zmile27);
		if (smileIndex == 53)
			smileButton.setBackgroundResource(R.drawable.zmile28);
		if (smileIndex == 54)
			smileButton.setBackgroundResource(R.drawable.zmile29);
		if (smileIndex == 55)
			smileButton.setBackgroundResource(R.drawable.zmile30);
		if (smileIndex == 56)
			smileButton.setBackgroundResource(R.drawable.zmile31);
	}

	// Builds the key yyyyMMdd, with month and day padded to two digits
	public void buildDateKey() {
		// Each branch tests both values against 10, so exactly one branch matches. For example,
		// month 3 and day 14 give the year followed by "03" and "14".
		if ((month < 10) && (day < 10))
			dateKey = (String.valueOf(year) + "0" + String.valueOf(month) + "0" + String
					.valueOf(day));
		if ((month >= 10) && (day < 10))
			dateKey = (String.valueOf(year) + String.valueOf(month) + "0" + String
					.valueOf(day));
		if ((month < 10) && (day >= 10))
			dateKey = (String.valueOf(year) + "0" + String.valueOf(month) + String
					.valueOf(day));
		if ((month >= 10) && (day >= 10))
			dateKey = (String.valueOf(year) + String.valueOf(month) + String
					.valueOf(day));
	}

	/**
	 * Static so it can be called with any activity instance. It hides the keyboard for the window
	 * that editText belongs to, using flags 0.
	 */
	public static void hideKeyboard(DiaryActivity activity, EditText editText) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * Builds a new AdMob interstitial on each call with the first unit id and starts loading it.
	 * The listener is attached after loadAd and receives this activity; showAdMobInterstitial
	 * checks isLoaded before showing.
	 */
	public void initAdMob() {
		this.adMobAd = new com.google.android.gms.ads.InterstitialAd(this);
		this.adMobAd.setAdUnitId(AdIds.admobUnitIdFirst);
		AdRequest adRequest = new AdRequest.Builder().build();
		this.adMobAd.loadAd(adRequest);
		this.adMobAd.setAdListener(new AdmobInterstitialListener(this));
	}

	/**
	 * Copies every column of entry into the matching field. entry must already be set; the update
	 * in SaveClickListener depends on these fields for the columns it does not edit.
	 */
	public void loadEntry() {
		this.entryId = this.entry.id;
		this.entryKey = this.entry.date;
		this.rate = this.entry.rate;
		this.titleText = this.entry.title;
		this.dayText = this.entry.body;
		this.smileIndex = this.entry.smile;
		this.category = this.entry.category;
		this.audioPath = this.entry.audio;
		this.imagePath = this.entry.image;
	}

	/** Saves an open edit, as the save tick does, before another screen takes over. */
	public void saveEntry() {
		// Visibility of the save tick marks edit mode: the three edit listeners show it and
		// SaveClickListener hides it again, so clicking it here runs the full save and the switch
		// back to viewing mode.
		if (saveButton.getVisibility() == View.VISIBLE)
			saveButton.performClick();
	}

	/** Reloads the shown day's stored entry into the fields. */
	public void refreshDay() {
		// Only the fields change; no view text is set here. dateKey must already name the wanted
		// day.
		this.entry = this.database.getEntryByDate(this.dateKey);
		loadEntry();
	}

	/**
	 * Copies the display settings into fields. settings must be loaded first, and resolveFontPath
	 * reads the fontIndex set here, so it has to run after this method.
	 */
	public void loadSettings() {
		this.textSize = this.settings.fontSize;
		this.fontIndex = this.settings.fontType;
		this.textColor = this.settings.fontColor;
		this.alpha = this.settings.bgTransparency;
		this.backgroundIndex = this.settings.background;
		this.avatarIndex = this.settings.avatar;
	}

	/**
	 * Shows the ad only once it exists and has finished loading; otherwise it just logs.
	 */
	public void showAdMobInterstitial() 
	{
		if ((this.adMobAd != null) && (this.adMobAd.isLoaded())) {
			this.adMobAd.show();
		} else {
			Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
		}
	}
	
	public static int getDay(DiaryActivity activity) {
		return activity.day;
	}

	/**
	 * Returns the value it stored so a caller can assign and use it in one expression. It does not
	 * rebuild dateKey; buildDateKey must be called after the date fields change.
	 */
	public static int setDay(DiaryActivity activity, int day) {
		activity.day = day;
		return day;
	}

	public static int getYear(DiaryActivity activity) {
		return activity.year;
	}

	/**
	 * Like setDay: stores and returns the year, and leaves dateKey stale until buildDateKey runs.
	 */
	public static int setYear(DiaryActivity activity, int year) {
		activity.year = year;
		return year;
	}

	public static int getMonth(DiaryActivity activity) {
		return activity.month;
	}

	/**
	 * Stores the Calendar.MONTH style value, counting from 0, that buildDateKey pads directly.
	 */
	public static int setMonth(DiaryActivity activity, int month) {
		activity.month = month;
		return month;
	}

	/**
	 * Maps fontIndex 0 to 20 onto font files under the asset folder fonts. Asset names are
	 * case-sensitive, so the mixed .ttf, .TTF and .otf endings must match the files exactly. A
	 * value outside the table leaves fontPath unchanged.
	 */
	public void resolveFontPath() {
		if (this.fontIndex == 0) {
			this.fontPath = "fonts/Adore.ttf";
		}
		if (this.fontIndex == 1)
			this.fontPath = "fonts/Affection.ttf";
		if (this.fontIndex == 2)
			this.fontPath = "fonts/Amour.ttf";
		if (this.fontIndex == 3)
			this.fontPath = "fonts/Benevolence.ttf";
		if (this.fontIndex == 4)
			this.fontPath = "fonts/Devotion.ttf";
		if (this.fontIndex == 5)
			this.fontPath = "fonts/Emotion.ttf";
		if (this.fontIndex == 6)
			this.fontPath = "fonts/Empathy.otf";
		if (this.fontIndex == 7)
			this.fontPath = "fonts/Flame.ttf";
		if (this.fontIndex == 8)
			this.fontPath = "fonts/Friendship.otf";
		if (this.fontIndex == 9)
			this.fontPath = "fonts/Happiness.ttf";
		if (this.fontIndex == 10)
			this.fontPath = "fonts/Harmony.TTF";
		if (this.fontIndex == 11)
			this.fontPath = "fonts/Heart.ttf";
		if (this.fontIndex == 12)
			this.fontPath = "fonts/Infatuation.ttf";
		if (this.fontIndex == 13)
			this.fontPath = "fonts/Life.ttf";
		if (this.fontIndex == 14)
			this.fontPath = "fonts/Love.ttf";
		if (this.fontIndex == 15)
			this.fontPath = "fonts/Passion.ttf";
		if (this.fontIndex == 16)
			this.fontPath = "fonts/Respect.TTF";
		if (this.fontIndex == 17)
			this.fontPath = "fonts/Sentiment.ttf";
		if (this.fontIndex == 18)
			this.fontPath = "fonts/Smile.otf";
		if (this.fontIndex == 19)
			this.fontPath = "fonts/Soul.ttf";
		if (this.fontIndex == 20)
			this.fontPath = "fonts/Spirit.ttf";
	}

	/**
	 * Passes every result through to the platform; this activity handles no request codes itself.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(DiaryActivity.this,
				StartActivity_INC_Star.class));
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(true);
		setContentView(R.layout.activity_diary);
		// The action bar title is drawn in an asset font named by a string resource. The span
		// covers the whole title, so every character uses that font.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				getString(R.string.app_bar_font));
		String title = getString(R.string.title_actionbar);
		SpannableStringBuilder words = new SpannableStringBuilder(
				title);
		StyledTypefaceSpan span = new StyledTypefaceSpan("test",
				tf);
		words.setSpan(span, 0, title.length(),
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		getActionBar().setTitle(words);
		Log.d("SECRET", "Creating IAB helper.");
		this.avatarView = ((ImageView) findViewById(R.id.imgYourAvatar));
		this.nextButton = ((ImageButton) findViewById(R.id.imgRxArrow));
		this.prevButton = ((ImageButton) findViewById(R.id.imgSxArrow));
		this.titleEdit = ((EditText) findViewById(R.id.txtTitle));
		this.titleView = ((TextView) findViewById(R.id.txtTitleView));
		this.dayEdit = ((EditText) findViewById(R.id.txtDiaryDay));
		this.dayView = ((TextView) findViewById(R.id.txtDiaryDayView));
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.linLayDiary);
		this.dateView = ((TextView) findViewById(R.id.editDate));
		this.deleteButton = ((ImageView) findViewById(R.id.imgDelete));
		this.playButton = ((ImageView) findViewById(R.id.imgPlay));
		this.cameraButton = ((ImageView) findViewById(R.id.imgCamera));
		this.shareButton = ((ImageView) findViewById(R.id.imgShare));
		this.editButton = ((ImageView) findViewById(R.id.imgEdit));
		this.saveButton = ((ImageView) findViewById(R.id.imgTick));
		this.smileButton = ((ImageButton) findViewById(R.id.imgSmile));
		// Key of the day to show, passed by the launching screen; an empty string keeps today.
		String dateKeyExtra = getIntent().getStringExtra("datekeyret");
		// This calendar is also handed to the next, previous and date-picker listeners below, so
		// whatever day it is left on here is their starting point.
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		buildDateKey();
		// Switches days only for a non-empty key that differs from today's; otherwise the fields
		// built from today stay.
		if ((!dateKeyExtra.equals(dateKey)) && (!dateKeyExtra.equals("")))
		{
			dateKey = dateKeyExtra;
			// The month digits go back into MONTH unchanged, matching how buildDateKey wrote them.
			calendar.set(Calendar.YEAR, Integer.parseInt(dateKey.substring(0, 4)));
			calendar.set(Calendar.MONTH, Integer.parseInt(dateKey.substring(4, 6)));
			calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateKey.substring(6, 8)));
			// The fields are read back from the calendar, which is lenient by default, so
			// out-of-range parts roll over. In a non-leap year, MONTH 1 with day 31 comes back as
			// MONTH 2, day 3, while dateKey keeps the passed string.
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		}
		this.database = new DiaryDatabase(getApplicationContext());
		this.settings = this.database.getSettings(1);
		// Order matters: loadSettings sets fontIndex, which resolveFontPath then reads.
		loadSettings();
		resolveFontPath();
		Resources resources = getResources();
		// bgr is the fallback for any backgroundIndex that matches none of the tests below.
		Drawable bgRes = resources.getDrawable(R.drawable.bgr);
		if (this.backgroundIndex == 0)
			bgRes = resources.getDrawable(R.drawable.bgr);
		if (this.backgroundIndex == 100)
			bgRes = resources.getDrawable(R.drawable.bgn0);
		if (this.backgroundIndex == 101)
			bgRes = resources.getDrawable(R.drawable.bgn1);
		if (this.backgroundIndex == 102)
			bgRes = resources.getDrawable(R.drawable.bgn2);
		if (this.backgroundIndex == 103)
			bgRes = resources.getDrawable(R.drawable.bgn3);
		if (this.backgroundIndex == 104)
			bgRes = resources.getDrawable(R.drawable.bgn4);
		if (this.backgroundIndex == 105)
			bgRes = resources.getDrawable(R.drawable.bgn5);
		if (this.backgroundIndex == 106)
			bgRes = resources.getDrawable(R.drawable.bgn6);
		if (this.backgroundIndex == 107)
			bgRes = resources.getDrawable(R.drawable.bgn7);
		if (this.backgroundIndex == 108)
			bgRes = resources.getDrawable(R.drawable.bgn8);
		if (this.backgroundIndex == 109)
			bgRes = resources.getDrawable(R.drawable.bgn9);
		if (this.backgroundIndex == 110)
			bgRes = resources.getDrawable(R.drawable.bgn10);
		if (this.backgroundIndex == 111)
			bgRes = resources.getDrawable(R.drawable.bgn11);
		if (this.backgroundIndex == 112)
			bgRes = resources.getDrawable(R.drawable.bgn12);
		if (this.backgroundIndex == 113)
			bgRes = resources.getDrawable(R.drawable.bgn13);
		if (this.backgroundIndex == 114)
			bgRes = resources.getDrawable(R.drawable.bgn14);
		if (this.backgroundIndex == 115)
			bgRes = resources.getDrawable(R.drawable.bgn15);
		mainLayout.setBackgroundDrawable(bgRes);
		// Avatars 0 to 5 are set as the image and 6 to 8 as the background. The value 100 hides
		// the view, and any other value leaves it as the layout defined it.
		if (this.avatarIndex != 100) {
			if (this.avatarIndex == 0)
				this.avatarView.setImageResource(R.drawable.avatar0a);
			if (this.avatarIndex == 1)
				this.avatarView.setImageResource(R.drawable.avatar1a);
			if (this.avatarIndex == 2)
				this.avatarView.setImageResource(R.drawable.avatar2b);
			if (this.avatarIndex == 3)
				this.avatarView.setImageResource(R.drawable.avatar3b);
			if (this.avatarIndex == 4)
				this.avatarView.setImageResource(R.drawable.avatar4b);
			if (this.avatarIndex == 5)
				this.avatarView.setImageResource(R.drawable.avatar5b);
			if (this.avatarIndex == 6) {
				this.avatarView.setBackgroundResource(R.drawable.avatar6b);
			}
			if (this.avatarIndex == 7) {
				this.avatarView.setBackgroundResource(R.drawable.avatar7b);
			}
			if (this.avatarIndex == 8) {
				this.avatarView.setBackgroundResource(R.drawable.avatar8b);
			}
			// Only known avatars make the view visible
			if (this.avatarIndex >= 0 && this.avatarIndex <= 8)
				this.avatarView.setVisibility(View.VISIBLE);
		} else {
			this.avatarView.setVisibility(View.INVISIBLE);
		}
		// Built from the path chosen by resolveFontPath; the same typeface is used for the date,
		// the title and the day text.
		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				this.fontPath);
		// The user transparency applies to the backgrounds of both the read-only views and the
		// edit fields.
		this.titleView.getBackground().setAlpha(this.alpha);
		this.dayView.getBackground().setAlpha(this.alpha);
		this.titleEdit.getBackground().setAlpha(this.alpha);
		this.dayEdit.getBackground().setAlpha(this.alpha);
		this.dateView.setTypeface(typeFace);
		// The date box is a third more opaque than the other boxes and capped at 255. Alpha 150
		// gives 200, while alpha 200 gives 266, which is cut to 255.
		int dateAlpha = this.alpha + this.alpha / 3;
		if (dateAlpha > 255)
			dateAlpha = 255;
		this.dateView.getBackground().setAlpha(dateAlpha);
		this.dateView.setTextColor(this.textColor);
		this.titleEdit.setTextColor(this.textColor);
		this.titleEdit.setTypeface(typeFace);
		this.titleView.setTextColor(this.textColor);
		this.titleView.setTypeface(typeFace);
		this.dayEdit.setTypeface(typeFace);
		this.dayEdit.setTextColor(this.textColor);
		this.dayView.setTypeface(typeFace);
		this.dayView.setTextColor(this.textColor);
		// The user size is applied to the day text only; the title keeps the size set in the
		// layout.
		this.dayEdit.setTextSize(this.textSize);
		this.dayView.setTextSize(this.textSize);
		Locale.getDefault().getLanguage();
		// For an Arabic default locale the weekday and month names come from Locale.US. Every
		// other locale uses its own names.
		if (Locale.getDefault().getLanguage().equals("ar"))
			this.dateLabel = (calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US) + ", "
					+ this.day + " " + calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US)
					+ " " + this.year);
		else
			this.dateLabel = (calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG,
					Locale.getDefault()) + ", " + this.day + " "
					+ calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " "
					+ this.year);
		this.dateView.setText(this.dateLabel);
		// With no rows at all, the hints for the first entry are shown and no row is read.
		this.entryCount = this.database.countEntries();
		if (this.entryCount == 0) {
			this.titleView.setText(getString(R.string.add_title));
			this.titleEdit.setHint(getString(R.string.add_title));
			this.dayView.setText(getString(R.string.text_day));
			this.dayEdit.setHint(getString(R.string.text_day));
		} else {
			// This count decides the path: nonzero loads the row, zero shows the add hints.
			this.entryState = this.database.countEntriesByDate(this.dateKey);
			if (this.entryState != 0) {
				this.entry = this.database.getEntryByDate(this.dateKey);
				loadEntry();
				// The delete button is shown whenever any row exists for the day, even one with no
				// text.
				this.deleteButton.setVisibility(View.VISIBLE);
				if (this.entryState == 1)
					this.imagePath.equals("");
				if (this.entryState == 1)
					this.audioPath.equals("");
				// Sharing needs exactly one row and some title or text.
				if ((this.entryState == 1)
						&& ((!this.titleText.equals("")) || (!this.dayText
								.equals(""))))
					this.shareButton.setVisibility(View.VISIBLE);
				else
					this.shareButton.setVisibility(View.INVISIBLE);
				// A stored row with no text is shown with hints. Both branches give the add_title
				// hint; the day hint is text_day when there are no rows in total and every_day
				// otherwise.
				if ((this.titleText.equals("")) && (this.dayText.equals("")))
				{
					this.entryCount = this.database.countEntries();
					if (this.entryCount == 0) {
						this.titleView.setText(getString(R.string.add_title));
						this.titleEdit.setHint(getString(R.string.add_title));
						this.dayView.setText(getString(R.string.text_day));
						this.dayEdit.setHint(getString(R.string.text_day));
					} else {
						this.titleView.setText(getString(R.string.add_title));
						this.titleEdit.setHint(getString(R.string.add_title));
						this.dayView.setText(getString(R.string.every_day));
						this.dayEdit.setHint(getString(R.string.every_day));
					}
				} else {
					this.titleView.setText(this.titleText);
					this.titleEdit.setText(this.titleText);
					this.dayView.setText(this.dayText);
					this.dayEdit.setText(this.dayText);
					// Bounds are decoded first so the picture can be read at reduced size. Taking
					// a 1600 by 1200 picture: 800 and 600 pass, so the scale becomes 2; 400 and
					// 300 pass, so it becomes 4; then 200 and 150 fail. The picture is therefore
					// decoded at 400 by 300.
					if (!this.imagePath.equals("")) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						int requiredSize = 200;
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(this.imagePath, options);
						int widthTmp = options.outWidth;
						int heightTmp = options.outHeight;
						int scale = 1;
						// Double the sample size while the halved image stays at least requiredSize wide and high
						while ((widthTmp / scale / 2 >= requiredSize)
								&& (heightTmp / scale / 2 >= requiredSize)) {
							scale *= 2;
						}
						// A power-of-two sample size divides each side by that factor when the
						// bitmap is decoded.
						options.inSampleSize = scale;
						options.inJustDecodeBounds = false;
						Bitmap myBitmap = BitmapFactory.decodeFile(
								this.imagePath, options);
						ImageSpan myImage;
						SpannableString ssAux;
						// Any path whose lower-case form contains "camera" is rotated 90 degrees
						// before display, unless the file no longer decodes. Other images are shown
						// as decoded.
						if (myBitmap != null && this.imagePath
								.toLowerCase()
								.contains(this.cameraFolder.toLowerCase())) {
							Matrix matrix = new Matrix();
							// The matrix turns the picture 90 degrees clockwise, and createBitmap
							// with filtering builds the turned copy.
							matrix.postRotate(90.0F);
							myImage = new ImageSpan(
									getApplicationContext(),
									Bitmap.createBitmap(myBitmap, 0, 0,
											myBitmap.getWidth(),
											myBitmap.getHeight(), matrix,
											true));
							// The text gets a new line, three spaces, the input_image label, a
							// second new line and trailing spaces. The span below covers only the
							// final space, so the picture is drawn in place of that character.
							ssAux = new SpannableString(this.dayView
									.getText()
									.toString()
									.concat(AppUtils.newBuilder("\n   ")
									.append(getString(R.string.input_image))
									.append("\n         ").toString()));
						} else {
							myImage = new ImageSpan(
									getApplicationContext(),
									myBitmap);
							ssAux = new SpannableString(this.dayView
									.getText()
									.toString()
									.concat(AppUtils.newBuilder("\n   ")
									.append(getString(R.string.input_image))
									.append("\n         ").toString()));
						}
						// Flags 0 put no special rule on how the span behaves when text is
						// inserted at its edges.
						ssAux.setSpan(myImage,
								ssAux.length() - 1,
								ssAux.length(),
								0);
						// Both the view and the edit field get the spanned text, so the picture
						// also shows in the editor.
						this.dayView.setText(ssAux);
						this.dayEdit.setText(ssAux);
					}
					// Rebuilt from year, month and day, so a key passed in the intent is replaced
					// by one formed from the calendar values. It is the same unless the calendar
					// rolled the date over.
					buildDateKey();
					// Path of a PNG for this day inside a folder at the top of external storage,
					// named from dateKey plus a fixed suffix.
					String imageFile = AppUtils.appendAll(AppUtils.newBuilder(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SecretDiaryAcmeSoft" + File.separator), dateKey, "_secretdiaryacmeapps.png");
					File imgFile = new File(imageFile);
					if (imgFile.exists()) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						int requiredSize = 200;
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(imageFile, options);
						int widthTmp = options.outWidth;
						int heightTmp = options.outHeight;
						int scale = 1;
						while ((widthTmp / scale / 2 >= requiredSize)
								&& (heightTmp / scale / 2 >= requiredSize)) {
							scale *= 2;
						}
						options.inSampleSize = scale;
						options.inJustDecodeBounds = false;
					}
				}
				// The smile icon is applied only once a row for the day has been loaded.
				applySmileIcon();
			} else {
				// The day has no row but other days do, so the every_day hint is shown.
				this.titleView.setText(getString(R.string.add_title));
				this.titleEdit.setHint(getString(R.string.add_title));
				this.dayView.setText(getString(R.string.every_day));
				this.dayEdit.setHint(getString(R.string.every_day));
			}
		}
		// The edit icon, a tap on the title and a tap on the text enter edit mode; the save tick
		// leaves it.
		this.editButton.setOnClickListener(new EditEntryListener());
		this.titleView.setOnClickListener(new TitleEditListener());
		this.dayView.setOnClickListener(new DayEditListener());
		this.dayEdit.setOnClickListener(new HideControlsListener());
		this.saveButton.setOnClickListener(new SaveClickListener());
		// Next, previous and the date picker share the calendar built above, so they move on from
		// the day shown.
		this.nextButton.setOnClickListener(new NextDayClickListener(this,
				calendar));
		this.prevButton.setOnClickListener(new PreviousDayClickListener(this,
				calendar));
		this.dateView.setOnClickListener(new DatePickerClickListener(this,
				calendar));
		this.smileButton.setOnClickListener(new SmileClickListener(
				DiaryActivity.this));
		this.deleteButton.setOnClickListener(new DeleteClickListener(
				DiaryActivity.this));
		this.cameraButton.setOnClickListener(new CameraClickListener(
				DiaryActivity.this));
		this.avatarView.setOnClickListener(new AvatarClickListener(
				DiaryActivity.this));
		this.playButton.setOnClickListener(new AudioButtonListener(this));
		this.shareButton.setOnClickListener(new ShareEntryClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the main menu, whose items are handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The database is closed and the player released here, so no click listener may use them
	 * after destroy.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.database.close();
		// The player is stopped before it is released; after release it cannot be used again.
		this.player.stop();
		this.player.release();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.itemMenu:
		case R.id.itemDay:
			return true;
		case R.id.itemList:
			startActivity(new Intent(DiaryActivity.this,
					ListEntryActivity.class));
			return true;
		case R.id.itemMonth:
			startActivity(new Intent(DiaryActivity.this,
					MonthlyViewActivity.class));
			return true;
		}
		if (item.getItemId() == R.id.settings) {
			startActivity(new Intent(DiaryActivity.this, SettingsActivity.class));
			// Shows the ad only if it has loaded since the last onResume; otherwise only a log
			// line is written.
			showFbInterstitial();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadFbInterstitial();
		initAdMob();
	}

	/**
	 * Creates the interstitial with the first unit id, attaches the listener that receives this
	 * activity, then starts loading.
	 */
	public void loadFbInterstitial() {
		this.fbAd = new InterstitialAd(this, AdIds.facebookUnitIdFirst);
		DiaryFacebookInterstitialListener listener = new DiaryFacebookInterstitialListener(
				DiaryActivity.this);
		fbAd.setAdListener(listener);
		fbAd.loadAd();
	}

	public void showFbInterstitial() {
		// A missing or unloaded ad only produces a log line, so callers need no checks of their
		// own.
		if (this.fbAd == null || !fbAd.isAdLoaded()) {
			Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
		} else 
			fbAd.show();
	}

	/**
	 * The view is focused before the input method is asked to show, using flags 0.
	 */
	public void showSoftKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		view.requestFocus();
		imm.showSoftInput(view, 0);
	}

	/**
	 * Tap on the day text: enters edit mode and places the focus and keyboard on the day field.
	 */
	class DayEditListener implements View.OnClickListener {
		public DayEditListener() {
		}

		@Override
		public void onClick(View view) {
			// When a row exists, the fields and views are refilled from the database. The plain
			// setText calls replace any picture span with the stored text.
			entryState = database.countEntriesByDate(dateKey);
			if (entryState == 1) {
				entry = database.getEntryByDate(dateKey);
				loadEntry();
				titleView.setText(titleText);
				titleEdit.setText(titleText);
				dayView.setText(dayText);
				dayEdit.setText(dayText);
				imagePath.equals("");
			}
			// Action icons are hidden while editing, and only the save tick remains to leave edit
			// mode.
			deleteButton.setVisibility(View.INVISIBLE);
			playButton.setVisibility(View.INVISIBLE);
			cameraButton.setVisibility(View.INVISIBLE);
			shareButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			saveButton.setVisibility(View.VISIBLE);
			titleEdit.setVisibility(View.VISIBLE);
			dayEdit.setVisibility(View.VISIBLE);
			dayEdit.requestFocus();
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(dayEdit, InputMethodManager.SHOW_IMPLICIT);
			titleView.setVisibility(View.INVISIBLE);
			dayView.setVisibility(View.INVISIBLE);
			// Edit fields become opaque and the page background fades to alpha minus a fifth of
			// alpha, so alpha 200 gives 160. SaveClickListener restores 255 and the user alpha.
			titleEdit.getBackground().setAlpha(255);
			dayEdit.getBackground().setAlpha(255);
			RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.linLayDiary);
			mainLayout.getBackground().setAlpha(alpha - alpha / 5);
			// Opaque black is used for both the text and the hints while editing.
			titleEdit.setHintTextColor(Color.BLACK);
			dayEdit.setHintTextColor(Color.BLACK);
			titleEdit.setTextColor(Color.BLACK);
			dayEdit.setTextColor(Color.BLACK);
			// Navigation is both disabled and removed from the layout, so the day cannot change
			// while an edit is open.
			nextButton.setClickable(false);
			prevButton.setClickable(false);
			dateView.setClickable(false);
			smileButton.setClickable(false);
			smileButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			prevButton.setVisibility(View.GONE);
			dateView.setVisibility(View.GONE);
		}
	}

	/**
	 * Edit icon: follows the same steps as DayEditListener, but the focus and keyboard go to the
	 * title field.
	 */
	class EditEntryListener implements View.OnClickListener {
		public EditEntryListener() {
		}

		@Override
		public void onClick(View view) {
			entryState = database.countEntriesByDate(dateKey);
			if (entryState == 1) {
				entry = database.getEntryByDate(dateKey);
				loadEntry();
				titleView.setText(titleText);
				titleEdit.setText(titleText);
				dayView.setText(dayText);
				dayEdit.setText(dayText);
				imagePath.equals("");
			}
			deleteButton.setVisibility(View.INVISIBLE);
			playButton.setVisibility(View.INVISIBLE);
			cameraButton.setVisibility(View.INVISIBLE);
			shareButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			saveButton.setVisibility(View.VISIBLE);
			titleEdit.setVisibility(View.VISIBLE);
			dayEdit.setVisibility(View.VISIBLE);
			titleEdit.requestFocus();
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(titleEdit, InputMethodManager.SHOW_IMPLICIT);
			titleView.setVisibility(View.INVISIBLE);
			dayView.setVisibility(View.INVISIBLE);
			titleEdit.getBackground().setAlpha(255);
			dayEdit.getBackground().setAlpha(255);
			RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.linLayDiary);
			mainLayout.getBackground().setAlpha(alpha - alpha / 5);
			titleEdit.setHintTextColor(Color.BLACK);
			dayEdit.setHintTextColor(Color.BLACK);
			titleEdit.setTextColor(Color.BLACK);
			dayEdit.setTextColor(Color.BLACK);
			nextButton.setClickable(false);
			prevButton.setClickable(false);
			dateView.setClickable(false);
			smileButton.setClickable(false);
			smileButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			prevButton.setVisibility(View.GONE);
			dateView.setVisibility(View.GONE);
		}
	}

	/**
	 * Tap inside the day edit field: removes the navigation controls and both title views with
	 * GONE. SaveClickListener later sets the title view, smile, arrows and date back to visible
	 * and the title edit field to invisible.
	 */
	class HideControlsListener implements View.OnClickListener {
		public HideControlsListener() {
		}

		@Override
		public void onClick(View view) {
			smileButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			prevButton.setVisibility(View.GONE);
			dateView.setVisibility(View.GONE);
			titleEdit.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
			smileButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Save tick: stores the edited title and text, reloads the row, redraws any picture, and
	 * returns the screen to viewing mode.
	 */
	class SaveClickListener implements View.OnClickListener {
		public SaveClickListener() {
		}

		@Override
		public void onClick(View view) {
			// Counted before any write. The value decides between insert and update, and because
			// it is not counted again, a first insert leaves the share button hidden.
			entryState = database.countEntriesByDate(dateKey);
			// If both fields are empty, nothing is written and any stored row stays as it was.
			if ((titleEdit.getText().toString().equals(""))
					&& (dayEdit.getText().toString().equals(""))) {
				titleEdit.setText("");
				dayEdit.setText("");
				// A stored entry is unchanged, so its delete and share buttons show again.
				if (entryState == 1) {
					entry = database.getEntryByDate(dateKey);
					loadEntry();
					deleteButton.setVisibility(View.VISIBLE);
					if ((!titleText.equals("")) || (!dayText.equals("")))
						shareButton.setVisibility(View.VISIBLE);
				}
			} else 
			{
				if (entryState == 0) {
					// A new entry gets rate 10, smile 1 and category 1, with an empty audio and
					// image path. The delete-button test below treats smile 1 plus rate 10 as
					// the untouched state.
					database.insertEntry(new DiaryEntry(1, dateKey, 10,
							titleEdit.getText().toString(), dayEdit.getText()
									.toString(), 1, 1, "", ""));
				} else {
					// The stored row is reloaded so the columns this screen does not edit go back
					// unchanged.
					entry = database.getEntryByDate(dateKey);
					loadEntry();
					// An update replaces only the title and text. The id, key, rate, smile,
					// category, audio and image path are taken from the stored row that was just
					// reloaded.
					database.updateEntry(new DiaryEntry(entryId, entryKey,
							rate, titleEdit.getText().toString(),
							dayEdit.getText().toString(), smileIndex, category,
							audioPath, imagePath));
				}
				// The confirmation is centred on the screen.
				Toast toast = Toast.makeText(getApplicationContext(),
						getString(R.string.save_mess), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				// The row is read back after the write, so the fields and views show what the
				// database now holds.
				entry = database.getEntryByDate(dateKey);
				loadEntry();
				titleView.setText(titleText);
				titleEdit.setText(titleText);
				dayView.setText(dayText);
				dayEdit.setText(dayText);
				// The delete button appears for any text or a non-default smile or rate.
				if ((!titleText.equals(""))
						|| (!dayText.equals(""))
						|| (smileIndex != 1)
						|| (rate != 10))
					deleteButton.setVisibility(View.VISIBLE);
				// Sharing needs a row that existed before this save and some title or text.
				if ((entryState == 1)
						&& ((!titleText.equals("")) || (!dayText.equals("")))) {
					shareButton.setVisibility(View.VISIBLE);
				} else {
					shareButton.setVisibility(View.INVISIBLE);
				}
				if (edited_flag) {
				}
				// Reattaches the picture with the same sampling, rotation and trailing-space span
				// used in onCreate.
				if (!imagePath.equals("")) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					int requiredSize = 200;
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(imagePath, options);
					int widthTmp = options.outWidth;
					int heightTmp = options.outHeight;
					int scale = 1;
					while ((widthTmp / scale / 2 >= requiredSize)
							&& (heightTmp / scale / 2 >= requiredSize)) {
						scale *= 2;
					}
					options.inSampleSize = scale;
					options.inJustDecodeBounds = false;
					Bitmap myBitmap = BitmapFactory.decodeFile(imagePath,
							options);
					ImageSpan myImage;
					SpannableString ssAux;
					if (myBitmap != null && imagePath.toLowerCase().contains(
							cameraFolder.toLowerCase())) {
						Matrix matrix = new Matrix();
						matrix.postRotate(90.0F);
						myImage = new ImageSpan(
								getApplicationContext(),
								Bitmap.createBitmap(myBitmap, 0, 0,
										myBitmap.getWidth(),
										myBitmap.getHeight(), matrix,
										true));
						ssAux = new SpannableString(dayView.getText()
								.toString()
								.concat(AppUtils.newBuilder("\n   ")
										.append(getString(R.string.input_image))
										.append("\n         ")
										.toString()));
					} else {
						myImage = new ImageSpan(
								getApplicationContext(), myBitmap);
						ssAux = new SpannableString(dayView.getText()
								.toString()
								.concat(AppUtils.newBuilder("\n   ")
										.append(getString(R.string.input_image))
										.append("\n         ")
										.toString()));
					}
					ssAux.setSpan(myImage, ssAux.length() - 1,
							ssAux.length(),
							0);
					dayView.setText(ssAux);
					dayEdit.setText(ssAux);
				}
				// Rebuilds the key from year, month and day before forming the per-day PNG path.
				buildDateKey();
				String imageFile = AppUtils.appendAll(AppUtils.newBuilder(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SecretDiaryAcmeSoft" + File.separator), dateKey, "_secretdiaryacmeapps.png");
				File imgFile = new File(imageFile);
				if (imgFile.exists()) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					int requiredSize = 200;
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(imageFile, options);
					int widthTmp = options.outWidth;
					int heightTmp = options.outHeight;
					int scale = 1;
					while ((widthTmp / scale / 2 >= requiredSize)
							&& (heightTmp / scale / 2 >= requiredSize)) {
						scale *= 2;
					}
					options.inSampleSize = scale;
					options.inJustDecodeBounds = false;
				}
				audioPath.equals("");
			}
			// Both save paths end here. Delete and share keep whatever state was set above.
			editButton.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.VISIBLE);
			cameraButton.setVisibility(View.VISIBLE);
			saveButton.setVisibility(View.INVISIBLE);
			titleEdit.setVisibility(View.INVISIBLE);
			dayEdit.setVisibility(View.INVISIBLE);
			titleView.setVisibility(View.VISIBLE);
			dayView.setVisibility(View.VISIBLE);
			// The edit fields return to the user transparency and the page background to fully
			// opaque, undoing the changes made on entering edit mode.
			titleEdit.getBackground().setAlpha(alpha);
			dayEdit.getBackground().setAlpha(alpha);
			smileButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			prevButton.setVisibility(View.VISIBLE);
			dateView.setVisibility(View.VISIBLE);
			nextButton.setClickable(true);
			prevButton.setClickable(true);
			dateView.setClickable(true);
			smileButton.setClickable(true);
			RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.linLayDiary);
			mainLayout.getBackground().setAlpha(255);
			// dayEdit is used only for its window token, which belongs to this activity's window.
			hideKeyboard(DiaryActivity.this, dayEdit);
		}
	}

	/**
	 * Tap on the title: the same steps as EditEntryListener, with the focus and keyboard on the
	 * title field.
	 */
	class TitleEditListener implements View.OnClickListener {
		public TitleEditListener() {
		}

		@Override
		public void onClick(View view) {
			entryState = database.countEntriesByDate(dateKey);
			if (entryState == 1) {
				entry = database.getEntryByDate(dateKey);
				loadEntry();
				titleView.setText(titleText);
				titleEdit.setText(titleText);
				dayView.setText(dayText);
				dayEdit.setText(dayText);
				imagePath.equals("");
			}
			deleteButton.setVisibility(View.INVISIBLE);
			playButton.setVisibility(View.INVISIBLE);
			cameraButton.setVisibility(View.INVISIBLE);
			shareButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			saveButton.setVisibility(View.VISIBLE);
			titleEdit.setVisibility(View.VISIBLE);
			dayEdit.setVisibility(View.VISIBLE);
			titleEdit.requestFocus();
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(titleEdit, InputMethodManager.SHOW_IMPLICIT);
			titleView.setVisibility(View.INVISIBLE);
			dayView.setVisibility(View.INVISIBLE);
			titleEdit.getBackground().setAlpha(255);
			dayEdit.getBackground().setAlpha(255);
			RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.linLayDiary);
			mainLayout.getBackground().setAlpha(alpha - alpha / 5);
			titleEdit.setHintTextColor(Color.BLACK);
			dayEdit.setHintTextColor(Color.BLACK);
			titleEdit.setTextColor(Color.BLACK);
			dayEdit.setTextColor(Color.BLACK);
			nextButton.setClickable(false);
			prevButton.setClickable(false);
			dateView.setClickable(false);
			smileButton.setClickable(false);
			smileButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			prevButton.setVisibility(View.GONE);
			dateView.setVisibility(View.GONE);
		}
	}
}
