/*
 * Lists the 31 most recent diary rows on the user's chosen background and font, and sends taps and
 * menu choices on to the other screens. onCreate opens DiaryDatabase, copies settings row 1 into
 * fields with readSettings, maps the background code to a drawable and the font index to an asset
 * path with selectFontPath. It then binds a raw query cursor to DiaryCursorAdapter. The cursor and
 * database stay open while the adapter uses them and are closed in onDestroy. Tapping a row passes
 * that row's date text to DiaryActivity.
 */
package inc.star.secretdiary;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.diary.DiaryCursorAdapter;
import app.diary.DiaryDatabase;
import app.diary.DiarySettings;
import app.diary.StyledTypefaceSpan;

public class ListEntryActivity extends Activity {

    /**
     * Opened in onCreate and closed in onDestroy, after the cursor that reads from it.
     */
    public DiaryDatabase db;
    public ListView entryList;
    /**
     * Owned by this activity and shared with DiaryCursorAdapter, so it must stay open until
     * onDestroy.
     */
    public Cursor cursor;


    //Settings
    public DiarySettings settings;

    /**
     * Set by selectFontPath. It stays null when fontIndex is outside 0 to 20, and createFromAsset
     * needs a real asset path.
     */
    public String fontPath;
    public int fontIndex;
    public int textColor;
    public int background;

    public TextView titleView;

    /**
     * Copies the three settings this screen uses. It must run after settings is loaded and before
     * the background and font are chosen from these fields.
     */
    public void readSettings() {
        fontIndex = settings.fontType;
        textColor = settings.fontColor;
        background = settings.background;

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(true);
        setContentView(R.layout.activity_list_entry);

        Typeface dateFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));

        String t = getString(R.string.title_actionbar);
        SpannableStringBuilder SS = new SpannableStringBuilder(t);
        SS.setSpan (new StyledTypefaceSpan("test", dateFont), 0, t.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        getActionBar().setTitle(SS);

        RelativeLayout content = (RelativeLayout) findViewById(R.id.linLayList);

        String TAG = "SECRET";
        Log.d(TAG, "Creating IAB helper.");
        Log.d(TAG, "Starting setup.");

        db = new DiaryDatabase(this.getApplicationContext());

        //Loads Settings From Local DB

        settings = db.getSettings(1);

        readSettings();

        Resources res = getResources();

        // bg is the fallback: any background code other than 0 or 100 to 115 keeps this drawable.
        // For example, code 107 picks bgn7, while code 50 stays on bg.
        Drawable backgroundDrawable = res.getDrawable(R.drawable.bg);

        if (background == 0) {
            backgroundDrawable = res.getDrawable(R.drawable.bg);
        }

        // Codes 100 to 115 map to bgn0 through bgn15, so the drawable number is the code minus
        // 100.
        if (background == 100) {
            backgroundDrawable = res.getDrawable(R.drawable.bgn0);
        }
        if (background == 101) backgroundDrawable = res.getDrawable(R.drawable.bgn1);
        if (background == 102) backgroundDrawable = res.getDrawable(R.drawable.bgn2);

        if (background == 103) {
            backgroundDrawable = res.getDrawable(R.drawable.bgn3);
        }

        if (background == 104) {
            backgroundDrawable = res.getDrawable(R.drawable.bgn4);
        }
        if (background == 105) backgroundDrawable = res.getDrawable(R.drawable.bgn5);
        if (background == 106) backgroundDrawable = res.getDrawable(R.drawable.bgn6);

        if (background == 107) {
            backgroundDrawable = res.getDrawable(R.drawable.bgn7);
        }
        if (background == 108) backgroundDrawable = res.getDrawable(R.drawable.bgn8);
        if (background == 109) backgroundDrawable = res.getDrawable(R.drawable.bgn9);
        if (background == 110) backgroundDrawable = res.getDrawable(R.drawable.bgn10);

        if (background == 111) {
            backgroundDrawable = res.getDrawable(R.drawable.bgn11);
        }
        if (background == 112) backgroundDrawable = res.getDrawable(R.drawable.bgn12);
        if (background == 113) backgroundDrawable = res.getDrawable(R.drawable.bgn13);
        if (background == 114) backgroundDrawable = res.getDrawable(R.drawable.bgn14);
        if (background == 115) backgroundDrawable = res.getDrawable(R.drawable.bgn15);

        // The chosen drawable fills the root layout behind the title and the list.
        content.setBackgroundDrawable(backgroundDrawable);

        selectFontPath();

        titleView = (TextView) findViewById(R.id.listEntryTitle);
        // The font must be loaded after selectFontPath has run, since it reads fontPath.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), fontPath);
        titleView.setTypeface(typeFace);
        // textColor is the stored int, applied directly as a packed color.
        titleView.setTextColor(textColor);


        // rowid is aliased as _id because a CursorAdapter needs an _id column. The query sorts by
        // the date column in descending order and keeps at most 31 rows.
        cursor = db.getWritableDatabase().rawQuery("SELECT rowid _id,* FROM diary ORDER BY date DESC LIMIT 31", null);

        entryList = (ListView) findViewById(R.id.listEntry);
        DiaryCursorAdapter adapter = new DiaryCursorAdapter(ListEntryActivity.this, cursor, 0);
        entryList.setAdapter(adapter);

        entryList.setOnItemClickListener(new EntryClickListener());

    }


    class EntryClickListener implements ListView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The date key is read from the row's txtTemp view rather than from the cursor, so
            // DiaryCursorAdapter must put each entry's date into that view.
            TextView tv = (TextView) view.findViewById(R.id.txtTemp);


            String date = tv.getText().toString();

            Intent intent = new Intent(ListEntryActivity.this, DiaryActivity.class);
            intent.putExtra("datekeyret", date);
            startActivity(intent);
            finish();

        }

    }

    /**
     * Maps fontIndex values 0 to 20 to files under the assets fonts folder; for example, 14 gives
     * fonts/Love.ttf. The extensions differ (.ttf, .otf, .TTF) and must match the asset names
     * exactly, because asset lookups are case-sensitive. An index outside this range leaves
     * fontPath unchanged.
     */
    public void selectFontPath() {
        if (fontIndex == 0) {
            fontPath = "fonts/Adore.ttf";
        }
        if (fontIndex == 1) {
            fontPath = "fonts/Affection.ttf";
        }
        if (fontIndex == 2) {
            fontPath = "fonts/Amour.ttf";
        }
        if (fontIndex == 3) {
            fontPath = "fonts/Benevolence.ttf";
        }
        if (fontIndex == 4) {
            fontPath = "fonts/Devotion.ttf";
        }
        if (fontIndex == 5) {
            fontPath = "fonts/Emotion.ttf";
        }
        if (fontIndex == 6) {
            fontPath = "fonts/Empathy.otf";
        }
        if (fontIndex == 7) {
            fontPath = "fonts/Flame.ttf";
        }
        if (fontIndex == 8) {
            fontPath = "fonts/Friendship.otf";
        }
        if (fontIndex == 9) {
            fontPath = "fonts/Happiness.ttf";
        }
        if (fontIndex == 10) {
            fontPath = "fonts/Harmony.TTF";
        }
        if (fontIndex == 11) {
            fontPath = "fonts/Heart.ttf";
        }
        if (fontIndex == 12) {
            fontPath = "fonts/Infatuation.ttf";
        }
        if (fontIndex == 13) {
            fontPath = "fonts/Life.ttf";
        }
        if (fontIndex == 14) {
            fontPath = "fonts/Love.ttf";
        }
        if (fontIndex == 15) {
            fontPath = "fonts/Passion.ttf";
        }
        if (fontIndex == 16) {
            fontPath = "fonts/Respect.TTF";
        }
        if (fontIndex == 17) {
            fontPath = "fonts/Sentiment.ttf";
        }
        if (fontIndex == 18) {
            fontPath = "fonts/Smile.otf";
        }
        if (fontIndex == 19) {
            fontPath = "fonts/Soul.ttf";
        }
        if (fontIndex == 20) {
            fontPath = "fonts/Spirit.ttf";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Back opens SettingsActivity instead of the previous screen, and closes this list.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ListEntryActivity.this, SettingsActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The cursor is closed before the database it reads from.
        cursor.close();
        db.close();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Day and Month replace this screen, while Settings opens on top of it, so returning from
        // Settings shows this list again. itemMenu leaves the switch and reaches the final return
        // true, which reports the click as handled.
        switch (item.getItemId()) {
            case R.id.itemDay:
                Intent intent = new Intent(ListEntryActivity.this, DiaryActivity.class);
                intent.putExtra("datekeyret", "");
                startActivity(intent);
                finish();
                return true;

            case R.id.itemMonth:
                Intent monact = new Intent(ListEntryActivity.this, MonthlyViewActivity.class);
                startActivity(monact);
                finish();
                return true;

            case R.id.itemMenu:
                break;


            case R.id.settings:
                Intent setact = new Intent(ListEntryActivity.this, SettingsActivity.class);
                startActivity(setact);
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
