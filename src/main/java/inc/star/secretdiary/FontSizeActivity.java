/*
 * Picks the diary text size with a seek bar. onCreate reads settings row 1, resolves the chosen
 * font to an asset path, and shows a banner ad in the ad container. It then previews the saved
 * size on sample text and positions the seek bar. Each seek bar change is saved to the database at
 * once, so the Done button only navigates to DiaryActivity. The database is closed in onDestroy.
 */
package inc.star.secretdiary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.diary.AdIds;
import app.diary.DiaryDatabase;
import app.diary.DiarySettings;
import app.diary.StyledTypefaceSpan;

public class FontSizeActivity extends Activity {

	public DiaryDatabase database;
	public DiarySettings settings;
	public SeekBar sizeSeekBar;
	public TextView sampleText;
	public Button doneButton;
	/**
	 * Seek bar positions 0 to 30 map to sizes 10 to 40 at step 1.
	 */
	public int minSize = 10, maxSize = 40, step = 1;
	public LinearLayout adContainer;

	public int boot, fontSize, fontIndex, fontColor, bgTransparency, notification,
			notHour, notMinute, background, paper, avatar;
	public String password, nickname;
	public String fontPath;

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
	 * Maps the stored font type to an asset path in the order of FontActivity's list. Extensions
	 * differ per file and must match the asset names exactly. An index outside 0 to 20 leaves
	 * fontPath null.
	 */
	public void loadFontPath() {
		if (fontIndex == 0)
			fontPath = "fonts/Adore.ttf";
		if (fontIndex == 1)
			fontPath = "fonts/Affection.ttf";
		if (fontIndex == 2)
			fontPath = "fonts/Amour.ttf";
		if (fontIndex == 3)
			fontPath = "fonts/Benevolence.ttf";
		if (fontIndex == 4)
			fontPath = "fonts/Devotion.ttf";
		if (fontIndex == 5)
			fontPath = "fonts/Emotion.ttf";
		if (fontIndex == 6)
			fontPath = "fonts/Empathy.otf";
		if (fontIndex == 7)
			fontPath = "fonts/Flame.ttf";
		if (fontIndex == 8)
			fontPath = "fonts/Friendship.otf";
		if (fontIndex == 9)
			fontPath = "fonts/Happiness.ttf";
		if (fontIndex == 10)
			fontPath = "fonts/Harmony.TTF";
		if (fontIndex == 11)
			fontPath = "fonts/Heart.ttf";
		if (fontIndex == 12)
			fontPath = "fonts/Infatuation.ttf";
		if (fontIndex == 13)
			fontPath = "fonts/Life.ttf";
		if (fontIndex == 14)
			fontPath = "fonts/Love.ttf";
		if (fontIndex == 15)
			fontPath = "fonts/Passion.ttf";
		if (fontIndex == 16)
			fontPath = "fonts/Respect.TTF";
		if (fontIndex == 17)
			fontPath = "fonts/Sentiment.ttf";
		if (fontIndex == 18)
			fontPath = "fonts/Smile.otf";
		if (fontIndex == 19)
			fontPath = "fonts/Soul.ttf";
		if (fontIndex == 20)
			fontPath = "fonts/Spirit.ttf";
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closed when the activity is destroyed, after any writes made by the seek listener.
		database.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(true);
		setContentView(R.layout.activity_font_size);
		Typeface tf = Typeface.createFromAsset(getAssets(),getString (R.string.app_bar_font));
		String actionBarText = "Text Size";
		SpannableStringBuilder SS = new SpannableStringBuilder(actionBarText);
		SS.setSpan(new StyledTypefaceSpan("test", tf), 0, 9,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		getActionBar().setTitle(SS);
		database = new DiaryDatabase(this);
		database = new DiaryDatabase(getApplicationContext());
		settings = database.getSettings(1);
		loadSettings();
		// Must run after loadSettings, because it reads fontIndex.
		loadFontPath();
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AdIds.admobUnitIdSecond);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adContainer = (LinearLayout) findViewById(R.id.ll_ad_container);
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
		adContainer.addView(adView);
		sampleText = (TextView) findViewById(R.id.textView1);
		// The int size is taken in scaled pixels by TextView.setTextSize.
		sampleText.setTextSize(fontSize);
		Typeface tff = Typeface.createFromAsset(getAssets(), fontPath);
		sampleText.setTypeface(tff);
		sizeSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		// For example, a stored size of 18 gives position (18 - 10) / 1 = 8, and the max becomes
		// (40 - 10) / 1 = 30.
		sizeSeekBar.setProgress((fontSize - minSize) / step);
		sizeSeekBar.setMax((maxSize - minSize) / step);
		// Attached after the initial setProgress, so placing the thumb at the stored size does not
		// trigger a write.
		sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekListener());
		doneButton = (Button) findViewById(R.id.imageDone);
		doneButton.setOnClickListener(new DoneClickListener());
	}

	class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
		/**
		 * Starts at the stored size and is replaced on the first change.
		 */
		public int progress = fontSize;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progressValue,
									  boolean fromUser) {
			// Position 8 gives 10 + 1 * 8 = 18, and position 30 gives 40.
			progress = minSize + (step * progressValue);
			sampleText.setTextSize(progress);
			// Saves on every progress change, including each step of a drag, with all other
			// settings unchanged.
			database.updateSettings(new DiarySettings(1, boot, password,
					progress, fontIndex, fontColor, bgTransparency, notification,
					notHour, notMinute, background, paper, nickname, avatar));

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {}

	}

	class DoneClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// The size is already saved by the seek listener, so this only returns to the diary
			// with an empty "datekeyret" extra.
			Intent intent = new Intent(FontSizeActivity.this,
					DiaryActivity.class);
			intent.putExtra("datekeyret", "");
			startActivity(intent);
			FontSizeActivity.this.finish();
		}
	}
}
