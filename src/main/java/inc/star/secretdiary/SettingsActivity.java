/*
 * Lists the app's settings with an icon and a label per row, and opens the matching settings
 * activity when a row is tapped. onCreate styles the title, builds a SettingsAdapter from the
 * labels and iconIds arrays, and attaches ItemClickListener, which maps the tapped position to an
 * activity.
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

import app.diary.SettingsAdapter;
import app.diary.StyledTypefaceSpan;

/*
 * Activity that lists the settings and opens the activity of the chosen one.
 *
 * The list gets the labels from {@link #labels} and icons from {@link #iconIds}
 * Inputs to the adapter: context, labels, icons
 * Adapter used: {@link SettingsAdapter}
 */

public class SettingsActivity extends Activity {
    /**
     * iconIds and labels are parallel arrays of nine entries: index i of each describes row i, and
     * position i in ItemClickListener opens the matching screen, so all three must keep the same
     * order.
     */
    public Integer[] iconIds = {R.drawable.avatar5b,R.drawable.carousel,R.mipmap.ic_font_download_white_48dp,R.mipmap.ic_text_format_white_48dp,R.mipmap.ic_format_color_text_white_48dp,R.mipmap.ic_vpn_key_white_48dp,R.mipmap.ic_lock_white_48dp,R.mipmap.ic_notifications_white_48dp,R.mipmap.ic_en_flag};
    public String[] labels={"Customize your Profile","New Wallpapers","Text Size","Text Font","Text Color","Enable/Disable the Lock","Change Password","Notifications","Languages"};
    public ListView settingsList;

    @Override
    public void onBackPressed() {
        // Back only finishes this activity and starts nothing.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(true);
        this.setContentView(R.layout.activity_settings);

        Typeface tf = Typeface.createFromAsset(getAssets(),  getString(R.string.app_bar_font));
        String title = "Settings";
        SpannableStringBuilder words = new SpannableStringBuilder(title);
        words.setSpan(new StyledTypefaceSpan("test", tf), 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getActionBar().setTitle(words);
        
        // The adapter receives the context and both arrays, and draws row i from index i of each.
        SettingsAdapter adapter = new SettingsAdapter(this, labels, iconIds);
        settingsList=(ListView) findViewById(R.id.listSettings);
        settingsList.setAdapter(adapter);
        settingsList.setOnItemClickListener(new ItemClickListener());
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // This activity is not finished when a row is tapped, so back from the opened screen
            // returns here; positions above 8 do nothing.
            if(position==0){   // profile
                startActivity(new Intent(SettingsActivity.this,AvatarActivity.class));
            }
            if(position==1){   // wallpapers
                startActivity(new Intent(SettingsActivity.this,WallpaperActivity.class));
            }
            if(position==2){  //Change the font size of text
                startActivity(new Intent(SettingsActivity.this,FontSizeActivity.class));
            }
            if(position==3){  //Change the font of text
                startActivity(new Intent(SettingsActivity.this,FontActivity.class));
            }
            if(position==4){  //Change the color of text
                startActivity(new Intent(SettingsActivity.this,TextColorActivity.class));
            }
            if(position==5){  //Enable or disable the lock
                startActivity(new Intent(SettingsActivity.this,DisablePwdActivity.class));
            }
            if(position==6){  //Change password
                startActivity(new Intent(SettingsActivity.this,ChangePwdActivity.class));
            }
            if(position==7){  //Customize notifications
                startActivity(new Intent(SettingsActivity.this,NotificationActivity.class));
            }
            if(position==8){  //languages
                startActivity(new Intent(SettingsActivity.this,LanguageActivity.class));
            }
        }
    }
}
