/*
 * Runs the profile screen where the user picks an avatar and a nickname. onCreate loads settings
 * row 1 from DiaryDatabase, and loadSettings copies every column into fields. It then shows the
 * stored avatar and builds a slider of the avatar pictures under a banner ad. A slide click
 * updates the preview and avatarIndex. Done and Back both write the copied fields back as a full
 * row 1 with the new nickname and avatar, and only Done then opens DiaryActivity.
 */
package inc.star.secretdiary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import com.daimajia.slider.library.SliderLayout;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.diary.AdIds;
import app.diary.DiaryDatabase;
import app.diary.DiarySettings;
import app.diary.StyledTypefaceSpan;

import java.util.HashMap;
import java.util.Random;

@SuppressLint("WrongConstant")
public class AvatarActivity extends Activity implements
        BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener {

    public DiaryDatabase diaryDb = null;
    public DiarySettings settings = null;
    public String nickname;
    public Button doneButton;
    public TextView nicknameView;
    public ImageView avatarView;
    public SliderLayout avatarSlider;
    /**
     * Set to 0 to 8, or 14, by slide clicks. The onCreate switch maps only 0 to 8 to a drawable.
     */
    public int avatarIndex = 0;
    /**
     * Random preset transformer number from 0 to 14, picked in setupSlider.
     */
    public int transformerIndex;
    /**
     * These settings fields are only copied in by loadSettings and passed back unchanged when the
     * row is saved.
     */
    public int boot = 0;
    public String password;
    public int fontSize;
    public int fontType;
    public int fontColor;
    public int bgTransparency;
    public int notification;
    public int notHour;
    public int notMinute;
    public int background;
    public int paper;
    public AdView adView;

    /**
     * Order matters here. loadSettings fills the fields from stored settings before the avatar switch
     * and the nickname hint read them.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_avatar);
        getActionBar().setDisplayShowHomeEnabled(true);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Kleymissky_0283.otf");
        String title = "My Profile";
        SpannableStringBuilder SS = new SpannableStringBuilder(title);
        // The span covers characters 0 to 10, the whole ten-character "My Profile". A title
        // shorter than 10 characters would make setSpan throw IndexOutOfBoundsException.
        SS.setSpan(new StyledTypefaceSpan("test", tf), 0, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getActionBar().setTitle(SS);

        avatarView = (ImageView) findViewById(R.id.imgYourAvatar);
        nicknameView = (TextView) findViewById(R.id.txtTitleAds);
        Log.d("SECRET", "Creating IAB helper.");

        Log.d("SECRET", "Starting setup.");
        diaryDb = new DiaryDatabase(this);
        diaryDb = new DiaryDatabase(getApplicationContext());
        // Row id 1 is the single settings row. Both save paths rebuild it with id 1.
        settings = diaryDb.getSettings(1);
        // The banner is created in code and placed into the layout's container before loading.
        adView = new AdView(this, AdIds.facebookUnitIdThird, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        loadSettings();

        // An index outside 0 to 8, such as 14, matches no case and leaves the layout's own image.
        // Cases 6 to 8 set the drawable as the view's background rather than its image.
        switch (avatarIndex){
            case 0:
                avatarView.setImageResource(R.drawable.avatar0a);
                avatarView.setVisibility(View.VISIBLE);
                break;
            case 1:
                avatarView.setImageResource(R.drawable.avatar1a);
                avatarView.setVisibility(View.VISIBLE);
                break;
            case 2:
                avatarView.setImageResource(R.drawable.avatar2b);
                avatarView.setVisibility(View.VISIBLE);
                break;
            case 3:
                avatarView.setImageResource(R.drawable.avatar3b);
                avatarView.setVisibility(View.VISIBLE);
                break;
            case 4:
                avatarView.setImageResource(R.drawable.avatar4b);
                avatarView.setVisibility(View.VISIBLE);
                break;
            case 5:
                avatarView.setImageResource(R.drawable.avatar5b);
                avatarView.setVisibility(View.VISIBLE);
                break;
            case 6:
                avatarView.setBackgroundResource(R.drawable.avatar6b);
                avatarView.setVisibility(View.VISIBLE);
                break;
            case 7:
                avatarView.setBackgroundResource(R.drawable.avatar7b);
                avatarView.setVisibility(View.VISIBLE);
                break;
            case 8:
                avatarView.setBackgroundResource(R.drawable.avatar8b);
                avatarView.setVisibility(View.VISIBLE);
                break;
        }
        // Only the hint is set, so the field starts empty. The save paths keep the stored nickname
        // unless the user types text.
        if (nickname==null || nickname.isEmpty()){
            nicknameView.setHint(getString(R.string.nickname));
        }else{
            nicknameView.setHint(nickname);
        }
        // The slider must be found before setupSlider fills it and before onStop stops its
        // cycling.
        avatarSlider = (SliderLayout)findViewById(R.id.slider);

        doneButton = (Button) findViewById(R.id.imageDone);
        doneButton.setOnClickListener(new DoneClickListener());
        setupSlider();
    }

    /**
     * Copies every stored settings field so the save paths can rebuild a complete DiarySettings row.
     * settings must already be loaded, or the first read throws NullPointerException.
     */
    public void loadSettings() {
        boot = settings.boot;
        password = settings.password;
        fontSize = settings.fontSize;
        fontType = settings.fontType;
        fontColor = settings.fontColor;
        bgTransparency = settings.bgTransparency;
        notification = settings.notification;
        notHour = settings.notHour;
        notMinute = settings.notMinute;
        background = settings.background;
        paper = settings.paper;
        nickname = settings.nickname;
        avatarIndex = settings.avatar;
    }

    public void setupSlider() {
        // Reloads from the same settings object, so the fields come back unchanged here. A later
        // call would undo an unsaved slide pick.
        loadSettings();
        // Keys are the displayed avatar names. Two resources with the same text collapse into one
        // slide. HashMap iteration order, not insertion order, decides the slide order.
        HashMap<String,Integer> file_maps = new HashMap<>();
        file_maps.put(getString(R.string.avatar0), R.drawable.avatar0a);
        file_maps.put(getString(R.string.avatar1), R.drawable.avatar1a);
        file_maps.put(getString(R.string.avatar2), R.drawable.avatar2b);
        file_maps.put(getString(R.string.avatar3), R.drawable.avatar3b);
        file_maps.put(getString(R.string.avatar4), R.drawable.avatar4b);
        file_maps.put(getString(R.string.avatar5), R.drawable.avatar5b);
        file_maps.put(getString(R.string.avatar6), R.drawable.avatar6b);
        file_maps.put(getString(R.string.avatar7), R.drawable.avatar7b);
        file_maps.put(getString(R.string.avatar99), R.drawable.avatar8b);

        for (String name : file_maps.keySet()) {
            BaseSliderView textSliderView = new TextSliderView(this);
            // description, image, scale type, click listener and extra bundle of the slide
            textSliderView.description(name);
            int image = file_maps.get(name);
            textSliderView.image(image);
            textSliderView.setScaleType(BaseSliderView.ScaleType.Fit);
            textSliderView.setOnSliderClickListener(this);
            // The name stored under "extra" is what onSliderClick compares against the avatar
            // strings to find the picked avatar.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", name);
            Log.println(Log.ASSERT, "mDemoSlider", avatarSlider + "");
            Log.println(Log.ASSERT, "textSliderView", textSliderView + "");
            avatarSlider.addSlider(textSliderView);
        }
        // Accordion is replaced by the random transformer set below.
        avatarSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        avatarSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        avatarSlider.setCustomAnimation(new DescriptionAnimation());
        // Each slide stays 4000 ms, about 4 seconds, before auto-cycling on.
        avatarSlider.setDuration(4000L);
        Random rand = new Random();
        // nextInt(15) yields 0 to 14, so each visit may animate differently.
        transformerIndex= rand.nextInt(15);
        avatarSlider.setPresetTransformer(transformerIndex);

    }
    @Override
    public void onSliderClick(BaseSliderView slider) {
        if (slider.getBundle().get("extra").equals(getString(R.string.avatar0))) {
            avatarView.setImageResource(R.drawable.avatar0a);
            avatarView.setVisibility(View.VISIBLE);
            avatarIndex = 0;
        }
        if (slider.getBundle().get("extra").equals(getString(R.string.avatar1))) {
            avatarView.setImageResource(R.drawable.avatar1a);
            avatarView.setVisibility(View.VISIBLE);
            avatarIndex = 1;
        }
        if (slider.getBundle().get("extra").equals(getString(R.string.avatar2))) {
            avatarView.setImageResource(R.drawable.avatar2b);
            avatarView.setVisibility(View.VISIBLE);
            avatarIndex = 2;
        }
        if (slider.getBundle().get("extra").equals(getString(R.string.avatar3))) {
            avatarView.setImageResource(R.drawable.avatar3b);
            avatarView.setVisibility(View.VISIBLE);
            avatarIndex = 3;
        }
        if (slider.getBundle().get("extra").equals(getString(R.string.avatar4))) {
            avatarView.setImageResource(R.drawable.avatar4b);
            avatarView.setVisibility(View.VISIBLE);
            avatarIndex = 4;
        }
        if (slider.getBundle().get("extra").equals(getString(R.string.avatar5))) {
            avatarView.setImageResource(R.drawable.avatar5b);
            avatarView.setVisibility(View.VISIBLE);
            avatarIndex = 5;
        }
        if (slider.getBundle().get("extra").equals(getString(R.string.avatar6))) {
            avatarView.setImageResource(R.drawable.avatar6b);
            avatarView.setVisibility(View.VISIBLE);
            avatarIndex = 6;
        }
        if (slider.getBundle().get("extra").equals(getString(R.string.avatar7))) {
            avatarView.setImageResource(R.drawable.avatar7b);
            avatarView.setVisibility(View.VISIBLE);
            avatarIndex = 7;
        }
        if (slider.getBundle().get("extra").equals(getString(R.string.avatar99))) {
            avatarView.setImageResource(R.drawable.avatar8b);
            avatarView.setVisibility(View.VISIBLE);
            avatarIndex = 8;
        }
        if (slider.getBundle().get("extra").equals(getString(R.string.avatar14))) {
            avatarView.setImageResource(R.drawable.avatar8b);
            avatarView.setVisibility(View.VISIBLE);
            avatarIndex = 14;
        }

    }
    @Override
    public void onPageSelected(int position) {
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Handles Done by saving the settings row and then moving to the diary screen.
     */
    class DoneClickListener implements View.OnClickListener {
        public DoneClickListener() {}

        @Override
        public void onClick(View view) {
            // An empty field keeps the nickname loaded from settings, so Done never clears a
            // stored nickname.
            if (!nicknameView.getText().toString().equals("")) {
                nickname = String.valueOf(nicknameView.getText().toString());
            }
            // Every column is rewritten from the fields copied in loadSettings. Skipping
            // loadSettings would write defaults such as a null password.
            diaryDb.updateSettings(new DiarySettings(1, boot, password,
                    fontSize, fontType, fontColor, bgTransparency, notification, notHour, notMinute, background, paper, nickname, avatarIndex));
            Intent intent = new Intent(AvatarActivity.this, DiaryActivity.class);
            // An empty "datekeyret" extra is passed to DiaryActivity.
            intent.putExtra("datekeyret", "");
            startActivity(intent);
            // Finishing removes this screen, so Back from the diary does not return here.
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("SECRET", "Destroying helper.");
    }
    @Override
    public void onStop() {
        // Stopping the auto-cycle keeps the slider from advancing while the screen is not visible.
        avatarSlider.stopAutoCycle();
        super.onStop();
    }
    @Override
    public void onBackPressed() {
        // Back saves the current avatarIndex and a typed nickname, as Done does.
        if (!nicknameView.getText().toString().equals("")) nickname = nicknameView.getText().toString();
        diaryDb.updateSettings(new DiarySettings(1, boot, password, fontSize, fontType, fontColor, bgTransparency, notification, notHour, notMinute, background, paper, nickname, avatarIndex));
        // Unlike Done, Back starts no other screen and just closes this one.
        finish();
    }

}
