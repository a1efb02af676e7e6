/*
 * Shows the current month in a swipeable calendar fragment, styled with the user's stored
 * background and font, with a banner ad at the bottom. onCreate reads settings row 1 from the
 * database and copies its values into fields through loadSettings. It then turns the font index
 * into an asset path through setFontPath and the background index into a drawable. Last, it
 * commits a CaldroidFragment for the current month and attaches a day-select listener to it. Back
 * and most menu items start another activity and finish this one, and onDestroy closes the
 * database helper opened in onCreate.
 */
package inc.star.secretdiary;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.roomorama.caldroid.CaldroidFragment;

import app.diary.AdIds;
import app.diary.DiaryDatabase;
import app.diary.DiarySettings;
import app.diary.MonthlyDaySelectListener;
import app.diary.StyledTypefaceSpan;

import java.util.Calendar;

public class MonthlyViewActivity extends Activity {
    /**
     * Opened in onCreate and closed in onDestroy, so it stays open for the whole life of the
     * activity.
     */
    public DiaryDatabase dbHelper;
    /**
     * Settings row with id 1, loaded in onCreate; loadSettings reads it, so it must be set first.
     */
    public DiarySettings entry;
    public TextView titleView;
    public String pendingText;
    public LinearLayout adContainer;
    public Cursor cursor;
    /**
     * Set only by setFontPath; it keeps its previous value when fontIndex matches none of 0 to 20.
     */
    public String fontPath;
    public int fontIndex;
    public int textColor;
    /**
     * Selects the calendar background: 0 and 100 to 115 map to drawables, and any other value
     * keeps the default bg drawable.
     */
    public int backgroundIndex;


    // Read the values of the settings entry
    public void loadSettings() {
        // Copies the three display settings this screen uses; entry must already be non-null.
        fontIndex = this.entry.fontType;
        textColor = this.entry.fontColor;
        backgroundIndex = this.entry.background;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_monthly_view);

        // The action bar title always uses the Adore font, whatever font the user chose.
        Typeface tf = Typeface.createFromAsset(getAssets(),  "fonts/Adore.ttf");
        String title = getString(R.string.title_actionbar);
        SpannableStringBuilder words = new SpannableStringBuilder(title);
        // The span runs from 0 to title.length(), so it styles the whole title.
        words.setSpan(new StyledTypefaceSpan("test", tf), 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        getActionBar().setTitle(words);
        RelativeLayout calendar1=(RelativeLayout) findViewById(R.id.calendar1);

        dbHelper = new DiaryDatabase(getApplicationContext());
        // Settings live in a single row with id 1; loadSettings and setFontPath read from it, so
        // they must run after this call.
        entry = dbHelper.getSettings(1);
        loadSettings();
        setFontPath();

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(AdIds.admobUnitIdSecond);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Banner ad at bottom of screen
        adContainer = (LinearLayout)findViewById(R.id.ll_ad_container);
        // removeAllViews clears any earlier view, so the container ends up holding only the new
        // banner.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        adContainer.addView(mAdView);
        Resources res = getResources();
        // Starts with the default drawable, and the checks below may replace it; for example 103
        // picks bgn3, while 50 matches nothing and keeps bg.
        Drawable bg = res.getDrawable(R.drawable.bg);

        if(backgroundIndex==0){
            bg=res.getDrawable(R.drawable.bg);
        }
        if(backgroundIndex==100){
            bg=res.getDrawable(R.drawable.bgn0);
        }
        if(backgroundIndex==101){
            bg=res.getDrawable(R.drawable.bgn1);
        }
        if(backgroundIndex==102){
            bg=res.getDrawable(R.drawable.bgn2);
        }
        if(backgroundIndex==103){
            bg=res.getDrawable(R.drawable.bgn3);
        }
        if(backgroundIndex==104){
            bg=res.getDrawable(R.drawable.bgn4);
        }
        if(backgroundIndex==105){
            bg=res.getDrawable(R.drawable.bgn5);
        }
        if(backgroundIndex==106){
            bg=res.getDrawable(R.drawable.bgn6);
        }
        if(backgroundIndex==107){
            bg=res.getDrawable(R.drawable.bgn7);
        }
        if(backgroundIndex==108){
            bg=res.getDrawable(R.drawable.bgn8);
        }
        if(backgroundIndex==109){
            bg=res.getDrawable(R.drawable.bgn9);
        }
        if(backgroundIndex==110){
            bg=res.getDrawable(R.drawable.bgn10);
        }
        if(backgroundIndex==111){
            bg=res.getDrawable(R.drawable.bgn11);
        }
        if(backgroundIndex==112){
            bg=res.getDrawable(R.drawable.bgn12);
        }
        if(backgroundIndex==113){
            bg=res.getDrawable(R.drawable.bgn13);
        }
        if(backgroundIndex==114){
            bg=res.getDrawable(R.drawable.bgn14);
        }

        if(backgroundIndex==115){
            bg=res.getDrawable(R.drawable.bgn15);
        }
        calendar1.setBackgroundDrawable(bg);

       // Runs with the same fontIndex as the call above, so fontPath does not change.
       setFontPath();

        titleView=(TextView) findViewById(R.id.listEntryTitle);
        // The typeface comes from the path chosen by setFontPath; for example fontIndex 6 gives
        // fonts/Empathy.otf.
        Typeface typeface = Typeface.createFromAsset(getAssets(),fontPath);
        titleView.setTypeface(typeface);
        titleView.setTextColor(textColor);

        // This calendar holds today's date and is handed to MonthlyDaySelectListener after the
        // fragment is committed.
        Calendar calendar = Calendar.getInstance();

        CaldroidFragment frag = new CaldroidFragment();
        Bundle bundle1 = new Bundle();
        Calendar currentCalendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added; March gives 2, which becomes 3.
        int month = currentCalendar.get(Calendar.MONTH) +1;
        int year = currentCalendar.get(Calendar.YEAR);

        bundle1.putInt("month", month);
        bundle1.putInt("year", year);
        // The week start comes from the static field on CaldroidFragment, so every calendar built
        // here starts on the same day.
        bundle1.putInt("startDayOfWeek", CaldroidFragment.startDayOfWeek);
        // Swiping moves between months, and six week rows are always shown, so the grid height
        // does not change from month to month.
        bundle1.putBoolean("enableSwipe", true);
        bundle1.putBoolean("sixWeeksInCalendar", true);
        frag.setArguments(bundle1);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Replace layout with our fragment
        transaction.replace(R.id.frame, frag);
        // Add to the back stack
        transaction.addToBackStack(null);
        // Commit
        transaction.commit();

        // The listener receives this activity, the fragment and the calendar holding today's date.
        frag.setCaldroidListener(new MonthlyDaySelectListener(this, frag,calendar));

    }
    //Get font path from the font index of the user's settings
    public void setFontPath(){
        // Each check is separate, and at most one matches; the paths must match the asset names
        // exactly, including the .otf and upper-case .TTF extensions.
        if(fontIndex==0){
            fontPath="fonts/Adore.ttf";
        }
        if(fontIndex==1){
            fontPath="fonts/Affection.ttf";
        }
        if(fontIndex==2){
            fontPath="fonts/Amour.ttf";
        }
        if(fontIndex==3){
            fontPath="fonts/Benevolence.ttf";
        }
        if(fontIndex==4){
            fontPath="fonts/Devotion.ttf";
        }
        if(fontIndex==5){
            fontPath="fonts/Emotion.ttf";
        }
        if(fontIndex==6){
            fontPath="fonts/Empathy.otf";
        }
        if(fontIndex==7){
            fontPath="fonts/Flame.ttf";
        }
        if(fontIndex==8){
            fontPath="fonts/Friendship.otf";
        }
        if(fontIndex==9){
            fontPath="fonts/Happiness.ttf";
        }
        if(fontIndex==10){
            fontPath="fonts/Harmony.TTF";
        }
        if(fontIndex==11){
            fontPath="fonts/Heart.ttf";
        }
        if(fontIndex==12){
            fontPath="fonts/Infatuation.ttf";
        }
        if(fontIndex==13){
            fontPath="fonts/Life.ttf";
        }
        if(fontIndex==14){
            fontPath="fonts/Love.ttf";
        }
        if(fontIndex==15){
            fontPath="fonts/Passion.ttf";
        }
        if(fontIndex==16){
            fontPath="fonts/Respect.TTF";
        }
        if(fontIndex==17){
            fontPath="fonts/Sentiment.ttf";
        }
        if(fontIndex==18){
            fontPath="fonts/Smile.otf";
        }
        if(fontIndex==19){
            fontPath="fonts/Soul.ttf";
        }
        if(fontIndex==20){
            fontPath="fonts/Spirit.ttf";
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to SettingsActivity instead of the previous screen, and finish removes this
        // screen from the stack.
        startActivity(new Intent(MonthlyViewActivity.this,SettingsActivity.class));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_month, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the helper created in onCreate.
        dbHelper.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Depending on the selected item, the corresponding activity is started
        switch(item.getItemId()) {
            // These two items are consumed without any action, so the screen stays as it is.
            case R.id.itemMonth:
            case R.id.itemMenu:
                return true;
            case R.id.itemDay:
                Intent i = new Intent(MonthlyViewActivity.this, DiaryActivity.class);
                // DiaryActivity receives an empty datekeyret extra.
                i.putExtra("datekeyret","");
                startActivity(i);
                // Each navigation item finishes this activity after starting the next one, so it
                // does not stay on the back stack.
                finish();
                return true;
            case R.id.itemList:
                startActivity(new Intent(MonthlyViewActivity.this, ListEntryActivity.class));
                finish();
                return true;
            case R.id.settings:
                startActivity(new Intent(MonthlyViewActivity.this, SettingsActivity.class));
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
