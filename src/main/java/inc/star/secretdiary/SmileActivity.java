/*
 * Shows a grid of smiley choices for the diary entry named by the datekey extra. onCreate styles
 * the title, fills the grid from SmileAdapter, and hands taps to SmileItemClickListener together
 * with this activity and the key. loadEntry copies a DiaryEntry into fields, but it needs entry to
 * be set before it is called.
 */
package inc.star.secretdiary;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.GridView;

import app.diary.DiaryDatabase;
import app.diary.DiaryEntry;
import app.diary.SmileAdapter;
import app.diary.SmileItemClickListener;
import app.diary.StyledTypefaceSpan;

public class SmileActivity extends Activity {
    public DiaryDatabase dbHelper;
    public DiaryEntry entry;
    public int entryId;
    public String date;
    public String body;
    public String title;
    public String audio;
    /**
     * loadEntry copies neither smile nor entryCount, so these two fields keep their default
     * values.
     */
    public int smile;
    public String image;
    public int category;
    public int entryCount;
    public int rate;
    // Copy the values of the diary entry into the fields
    public void loadEntry() {

        // Reads from entry, which onCreate does not set.
        entryId = this.entry.id;
        date = this.entry.date;
        rate = this.entry.rate;
        title = this.entry.title;
        body = this.entry.body;
        category = this.entry.category;
        audio = this.entry.audio;
        image = this.entry.image;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // datekey is null if the extra is missing, and it is passed on to the click listener
        // unchanged.
        String datekey= getIntent().getStringExtra("datekey");
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(true);

        this.setContentView(R.layout.activity_smile);
        Typeface tf = Typeface.createFromAsset(getAssets(),  getString(R.string.app_bar_font));
        // This local title hides the title field, which keeps its own value.
        String title = getString(R.string.title_actionbar);
        SpannableStringBuilder words = new SpannableStringBuilder(title);
        words.setSpan(new StyledTypefaceSpan("test", tf), 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getActionBar().setTitle(words);

        GridView gridView = (GridView) findViewById(R.id.gridview);
        SmileAdapter adapter = new SmileAdapter(this);
        gridView.setAdapter(adapter);
        dbHelper = new DiaryDatabase(getApplicationContext());
        // Tapping a grid cell is handled entirely by SmileItemClickListener, which receives this
        // activity and the date key.
        gridView.setOnItemClickListener(new SmileItemClickListener(this, datekey));
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
