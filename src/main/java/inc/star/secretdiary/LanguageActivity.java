/*
 * Shows a list of languages with flag icons and, when one is tapped, switches the app's locale and
 * reopens the diary. onCreate styles the action-bar title with a font loaded from assets, then
 * hands the two parallel arrays to LanguageAdapter and attaches LanguageSelectListener. The
 * listener turns the tapped position into a language code, makes that the process default locale
 * and pushes it into the base context's resources. It then starts DiaryActivity with an empty date
 * extra and closes this screen. The last row is a placeholder that leaves everything as it is.
 */
package inc.star.secretdiary;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.diary.LanguageAdapter;
import app.diary.StyledTypefaceSpan;

import java.util.Locale;

public class LanguageActivity extends Activity {
    /**
     * Display names, kept in the same order as flagIcons and as the position checks in
     * LanguageSelectListener. Inserting or reordering an entry means changing all three together,
     * or a tap will apply the wrong language. Index 16 is the placeholder row.
     */
    public String[] languageNames =
            {
                    "English", "Italiano", "Français", "Español",
                    "Português", "русский", "हिन्दी", "日本語",
                    "Pilipino", "Bahasa Indonesia", "한국어",
                    "العَرَبِية", "Ελληνικά", "ไทย",
                    "беларуская мова", "Türkçe",
                    "Soon More Languages!"
            };

    /**
     * Index i here is the icon shown beside languageNames[i], so both arrays must keep the same
     * length, currently 17 entries each.
     */
    public Integer[] flagIcons = {
            R.mipmap.ic_en_flag,
            R.mipmap.ic_it_flag,
            R.mipmap.ic_fr_flag,
            R.mipmap.ic_es_flag,
            R.mipmap.ic_pt_flag,
            R.mipmap.ic_ru_flag,
            R.mipmap.ic_hi_flag,
            R.mipmap.ic_ja_flag,
            R.mipmap.ic_fil_flag,
            R.mipmap.ic_id_flag,
            R.mipmap.ic_ko_flag,
            R.mipmap.ic_ar_flag,
            R.mipmap.ic_el_flag,
            R.mipmap.ic_th_flag,
            R.mipmap.ic_be_flag,
            R.mipmap.ic_tr_flag,
            R.mipmap.ic_world_flag,

    };
    public ListView listView;

    /**
     * Back only closes this screen, so the locale stays as it was.
     */
    public void onBackPressed() {
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(true);
        setContentView(R.layout.activity_language);


        // The font's asset path comes from a string resource, so changing the title font means
        // editing that resource.
        Typeface dateFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));

        SpannableStringBuilder SS = new SpannableStringBuilder("Language");
        // The span runs from character 0 to 8, which is exactly the length of the literal
        // "Language". If the title text changes, this end index must change with it, because
        // setSpan throws for a range past the end of the text.
        SS.setSpan (new StyledTypefaceSpan("test", dateFont), 0, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        getActionBar().setTitle(SS);


        // The adapter gets the activity as its context plus both arrays, and builds one row per
        // name with the matching flag.
        LanguageAdapter adapter = new LanguageAdapter(LanguageActivity.this, languageNames, flagIcons);

        listView = (ListView) findViewById(R.id.listLanguages);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new LanguageSelectListener());
    }

    /**
     * Each branch for positions 0 to 15 repeats the same four steps with a different language
     * code. For example, a tap on row 7 (日本語) builds Locale "ja".
     */
    class LanguageSelectListener implements ListView.OnItemClickListener {
        /**
         * These fields hold only the most recent selection, and every matching branch overwrites
         * them.
         */
        public Locale locale;
        public Configuration config;

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            if (position == 0) {
                locale = new Locale("en");
                // setDefault changes the process-wide locale that Locale.getDefault returns.
                // updateConfiguration then makes the base context's resources resolve strings from
                // the matching translated resource set.
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }
            if (position == 1) {
                locale = new Locale("it");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }

            if (position == 2) {
                locale = new Locale("fr");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }

            if (position == 3) {
                locale = new Locale("es");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }

            if (position == 4) {
                locale = new Locale("pt");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }

            if (position == 5) {
                locale = new Locale("ru");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }

            if (position == 6) {
                locale = new Locale("hi");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }

            if (position == 7) {
                locale = new Locale("ja");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }

            if (position == 8) {
                locale = new Locale("fil");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }

            if (position == 9) {
                // Bahasa Indonesia is built with the code "in". Java's Locale has long mapped "id"
                // to this legacy code, so both codes name the same language.
                locale = new Locale("in");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }

            if (position == 10) {
                locale = new Locale("ko");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }

            if (position == 11) {
                locale = new Locale("ar");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }

            if (position == 12) {
                locale = new Locale("el");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }

            if (position == 13) {
                locale = new Locale("th");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }

            if (position == 14) {
                locale = new Locale("be");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }

            if (position == 15) {
                locale = new Locale("tr");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

            }

            // The "more languages" placeholder entry does nothing
            if (position == 16) {
                return;
            }
            // Every position except 16 gets here. DiaryActivity is started fresh so that its views
            // are inflated under the new configuration. The empty datekeyret extra matches what
            // the other screens pass when they open the diary without a chosen entry. Calling
            // finish keeps Back from the diary from returning to this list.
            Intent intent = new Intent(LanguageActivity.this, DiaryActivity.class);
            intent.putExtra("datekeyret", "");
            startActivity(intent);
            finish();
        }

    }

}
