/*
 * Shows a list of 21 font names. Tapping a name saves its list position as the font type in
 * settings row 1, then opens DiaryActivity and closes. The position is the only link to a font
 * file: FontSizeActivity.loadFontPath maps the same indexes 0 to 20 to asset paths in the same
 * order. Inserting, removing or reordering an entry here therefore changes which font every stored
 * index selects.
 */
package inc.star.secretdiary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.diary.DiaryDatabase;
import app.diary.DiarySettings;
import app.diary.FontAdapter;
import app.diary.FontEntry;
import app.diary.StyledTypefaceSpan;

import java.util.ArrayList;

public class FontActivity extends Activity {

	public ListView fontList;
	public DiaryDatabase database;
	public DiarySettings settings;
	
	/**
	 * No font type field is kept, because the tapped position replaces it in the saved row.
	 */
	public int boot, fontSize, fontColor, bgTransparency, notification, notHour, notMinute, background, paper, avatar;
	public String password, nickname;

	// load settings into globals
	public void loadSettings() {
		boot = settings.boot;
		password = settings.password;
		fontSize = settings.fontSize;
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

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(true);
		setContentView(R.layout.activity_font);
		Typeface tf = Typeface.createFromAsset(getAssets(),getString (R.string.app_bar_font));
		String actionBarText = "Text Font";
		SpannableStringBuilder SS = new SpannableStringBuilder(actionBarText);
		// The span end of 9 is the length of "Text Font".
		SS.setSpan(new StyledTypefaceSpan("test", tf), 0, 9,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		getActionBar().setTitle(SS);
		database = new DiaryDatabase (this);
		database = new DiaryDatabase (getApplicationContext());
		settings =  database.getSettings(1);
		loadSettings();
		fontList = (ListView)findViewById(R.id.listFonts);
		ArrayList<FontEntry> fontItems = new ArrayList<FontEntry>();
		FontAdapter fontAdapt = new FontAdapter(this, fontItems);
		// The adapter is attached to the list first, and entries are then added through the
		// adapter.
		fontList.setAdapter(fontAdapt);
		// List order is the stored index, so Adore is 0 and Spirit is 20.
		fontAdapt.add(new FontEntry("Adore"));
		fontAdapt.add(new FontEntry("Affection"));
		fontAdapt.add(new FontEntry("Amour"));
		fontAdapt.add(new FontEntry("Benevolence"));
		fontAdapt.add(new FontEntry("Devotion"));
		fontAdapt.add(new FontEntry("Emotion"));
		fontAdapt.add(new FontEntry("Empathy"));
		fontAdapt.add(new FontEntry("Flame"));
		fontAdapt.add(new FontEntry("Friendship"));
		fontAdapt.add(new FontEntry("Happiness"));
		fontAdapt.add(new FontEntry("Harmony"));
		fontAdapt.add(new FontEntry("Heart"));
		fontAdapt.add(new FontEntry("Infatuation"));
		fontAdapt.add(new FontEntry("Life"));
		fontAdapt.add(new FontEntry("Love"));
		fontAdapt.add(new FontEntry("Passion"));
		fontAdapt.add(new FontEntry("Respect"));
		fontAdapt.add(new FontEntry("Sentiment"));
		fontAdapt.add(new FontEntry("Smile"));
		fontAdapt.add(new FontEntry("Soul"));
		fontAdapt.add(new FontEntry("Spirit"));
		fontList.setOnItemClickListener(new FontItemClickListener());
		
	}

	class FontItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The position becomes the font type; every other loaded value is written back
			// unchanged.
			database.updateSettings(new DiarySettings(1, boot, password,
					fontSize, position, fontColor, bgTransparency, notification,
					notHour, notMinute, background, paper, nickname, avatar));
			// Goes back to the diary with an empty "datekeyret" extra and removes this screen from
			// the back stack.
			Intent intent = new Intent(FontActivity.this, DiaryActivity.class);
			intent.putExtra("datekeyret", "");
			startActivity(intent);
			finish();
		}

	}
}
