/*
 * Wallpaper picker: onCreate reads settings row 1 into public fields and fills an image slider
 * with one slide per wallpaper name. Clicking a slide changes only the background field in memory.
 * Both the Done button and back write every field back as settings row 1, and Done also opens
 * DiaryActivity with an empty "datekeyret" extra. Page-change callbacks only log, and onStop halts
 * the slider's automatic cycling.
 */
package inc.star.secretdiary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import com.daimajia.slider.library.SliderLayout;

import app.diary.DiaryDatabase;
import app.diary.DiarySettings;
import app.diary.StyledTypefaceSpan;

import java.util.HashMap;
import java.util.Random;

/**
 * The activity implements both listener interfaces itself: setupSlider registers it for slide
 * clicks, while the page callbacks below only log.
 */
public class WallpaperActivity extends Activity implements BaseSliderView.OnSliderClickListener,
	ViewPagerEx.OnPageChangeListener  {

	
	/**
	 * Found in onCreate before setupSlider adds slides, and stopped in onStop.
	 */
	public SliderLayout slider;
	public int avatar;
	public int background;
	public String password;
	public int fontSize;
	public int boot;
	/**
	 * Value from 0 to 14, picked in setupSlider to choose the slider's transition.
	 */
	public int randomIndex;
	public int fontColor;
	public int fontType;
	public int notification;
	public int notMinute;
	public int notHour;
	public int paper;
	public int bgTransparency;
	public DiaryDatabase diaryStore;
	public DiarySettings settings;
	public String nickname;
	public Button doneButton;
	/**
	 * A slide's bundle carries its wallpaper name under "extra", as set in setupSlider. Name wallN
	 * maps to background code 100 + N; for example, wall7 gives 107. The checks are separate ifs,
	 * so all sixteen run. If two names resolve to the same string, the later code wins. An
	 * unmatched name leaves background unchanged and shows no toast.
	 */
	@Override
	public void onSliderClick(BaseSliderView slider) {


		// Every slide built in setupSlider carries "extra", so the lookup finds a value for each
		// of them. Every match shows the same wall1thx toast.
		if(slider.getBundle().get("extra").equals(getString(R.string.wall0) ))

			  {background=100;

			 Toast.makeText(getApplicationContext(), getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();}
			 
		if(slider.getBundle().get("extra").equals(getString(R.string.wall1) ))

			  {background=101;

			 Toast.makeText(getApplicationContext(), getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();}
			 if(slider.getBundle().get("extra").equals(getString(R.string.wall2) ))

				  {background=102;

				 Toast.makeText(getApplicationContext(), getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();}

			 if(slider.getBundle().get("extra").equals(getString(R.string.wall3) ))

				  {background=103;

				 Toast.makeText(getApplicationContext(), getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();}

			 if(slider.getBundle().get("extra").equals(getString(R.string.wall4) ))

				  {background=104;

				 Toast.makeText(getApplicationContext(), getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();}

			 if(slider.getBundle().get("extra").equals(getString(R.string.wall5) ))

				  {background=105;

				 Toast.makeText(getApplicationContext(), getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();}

			 if(slider.getBundle().get("extra").equals(getString(R.string.wall6) ))

				  {background=106;

				 Toast.makeText(getApplicationContext(), getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();}

			 if(slider.getBundle().get("extra").equals(getString(R.string.wall7) ))

				  {background=107;

				 Toast.makeText(getApplicationContext(), getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();}
				  
				  if(slider.getBundle().get("extra").equals(getString(R.string.wall8) ))

					  {background=108;

					 Toast.makeText(getApplicationContext(), getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();}

				  if(slider.getBundle().get("extra").equals(getString(R.string.wall9) ))

					  {background=109;

					 Toast.makeText(getApplicationContext(), getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();}

				  if(slider.getBundle().get("extra").equals(getString(R.string.wall10) ))

					  {background=110;

					 Toast.makeText(getApplicationContext(), getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();}
					 
					 if(slider.getBundle().get("extra").equals(getString(R.string.wall11) ))

						  {background=111;

						 Toast.makeText(getApplicationContext(), getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();}

					 if(slider.getBundle().get("extra").equals(getString(R.string.wall12) ))

						  {background=112;

						 Toast.makeText(getApplicationContext(), getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();}

					 if(slider.getBundle().get("extra").equals(getString(R.string.wall13) ))

						  {background=113;

						 Toast.makeText(getApplicationContext(), getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();}

					 if(slider.getBundle().get("extra").equals(getString(R.string.wall14) ))

						  {background=114;

						 Toast.makeText(getApplicationContext(), getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();}

					 if(slider.getBundle().get("extra").equals(getString(R.string.wall15) ))

						  {background=115;

						 Toast.makeText(getApplicationContext(), getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();}				  			  	  
	}

	 /**
	  * Copies the stored settings into fields. The two save calls pass them back in this same
	  * order: boot, password, fontSize, fontType, fontColor, bgTransparency, notification,
	  * notHour, notMinute, background, paper, nickname, avatar. A round trip therefore changes
	  * only background.
	  */
	 public void loadSettings(){

		 boot = settings.boot;
		 	password = settings.password;

		 	fontSize = settings.fontSize;

		 	fontType = settings.fontType;

		 	fontColor = settings.fontColor;

		 	bgTransparency  = settings.bgTransparency;

		 	notification = settings.notification;

		 	notHour = settings.notHour;

		 	notMinute = settings.notMinute;

		 	background = settings.background;

		 	paper = settings.paper;

		 	nickname = settings.nickname;

		 	avatar = settings.avatar;

	 }															

	/**
	 * loadSettings runs again here and re-copies the same settings object, so a background picked
	 * in memory earlier would be reset to the stored value.
	 */
	public void setupSlider(){
		loadSettings();
		// The display name is the map key, so two equal wallN strings would collapse into one
		// slide. HashMap iteration order is not insertion order, so slides need not appear as
		// wall0 through wall15.
		HashMap<String,Integer> file_maps = new HashMap<String, Integer>();
		file_maps.put(getString(R.string.wall0),R.drawable.bgn0);
		file_maps.put(getString(R.string.wall1),R.drawable.bgn1);
		file_maps.put(getString(R.string.wall2),R.drawable.bgn2);
		file_maps.put(getString(R.string.wall3),R.drawable.bgn3);
		file_maps.put(getString(R.string.wall4),R.drawable.bgn4);
		file_maps.put(getString(R.string.wall5),R.drawable.bgn5);
		file_maps.put(getString(R.string.wall6),R.drawable.bgn6);
		file_maps.put(getString(R.string.wall7),R.drawable.bgn7);
		file_maps.put(getString(R.string.wall8),R.drawable.bgn8);
		file_maps.put(getString(R.string.wall9),R.drawable.bgn9);
		file_maps.put(getString(R.string.wall10),R.drawable.bgn10);
		file_maps.put(getString(R.string.wall11),R.drawable.bgn11);
		file_maps.put(getString(R.string.wall12),R.drawable.bgn12); 
		file_maps.put(getString(R.string.wall13),R.drawable.bgn13); 
		file_maps.put(getString(R.string.wall14),R.drawable.bgn14); 
		file_maps.put(getString(R.string.wall15),R.drawable.bgn15);
		
		for(String name : file_maps.keySet()){

			// Each slide shows its name as the description, fits its drawable to the view and
			// reports clicks to onSliderClick.
			BaseSliderView textSliderView = new TextSliderView(this);
			textSliderView.description(name);
			int image = file_maps.get(name);
			textSliderView.image(image);
			textSliderView.setScaleType(BaseSliderView.ScaleType.Fit);
			textSliderView.setOnSliderClickListener(this);

			// The name stored here is what onSliderClick compares against.
			textSliderView.bundle(new Bundle());
			textSliderView.getBundle()
					.putString("extra",name);

			slider.addSlider(textSliderView);
		}

		// Accordion is set first but is replaced by the random transformer at the end of this
		// method.
		slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
		slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		slider.setCustomAnimation(new DescriptionAnimation());
		// Four seconds between automatic slide changes.
		slider.setDuration(4000);
		Random r = new Random();
		// nextInt(15) yields 0 to 14, and the value is passed as an index into the library's
		// preset transformers.
		randomIndex=r.nextInt(15);
		slider.setPresetTransformer(randomIndex);

	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset,
	            int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {


	}

	@Override
	public void onPageSelected(int position) {
		// Page changes are only logged.
		Log.d("Slider Demo", "Page Changed: " + position);

	}
	 /**
	  * Only forwards to super; no request code is handled here.
	  */
	 @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
	        super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 
	    }

	/**
	 * super is skipped. The current fields, including any clicked background, are saved as row 1
	 * before finishing, so back keeps the choice just as Done does.
	 */
	@Override
	public void onBackPressed() {
		
		diaryStore.updateSettings(new DiarySettings(1, boot, password, fontSize, fontType,fontColor, bgTransparency, notification,notHour,notMinute,background,paper,nickname,avatar));
		finish();
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(true);
		
		setContentView(R.layout.activity_wallpaper);
		Typeface typeFace = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
		SpannableStringBuilder SS = new SpannableStringBuilder("New Wallpaper");
		SS.setSpan(new StyledTypefaceSpan("test", typeFace), 0, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		getActionBar().setTitle(SS);
		
		Log.d("SECRET", "Creating IAB helper.");
		Log.d("SECRET", "Starting setup.");

		
		diaryStore = new DiaryDatabase(this);
		
		diaryStore = new DiaryDatabase(getApplicationContext());
		// Settings must be loaded before setupSlider, which copies them again.
		settings = diaryStore.getSettings(1);
		loadSettings();
		// The slider must be assigned before setupSlider adds slides to it.
		slider = (SliderLayout) findViewById(R.id.slider);
		doneButton = (Button)findViewById(R.id.imageDone);
		doneButton.setOnClickListener(new DoneClickListener());
		setupSlider();
	}

	@Override
	public void onDestroy() {
		// Only calls super; automatic cycling is stopped earlier, in onStop.
		super.onDestroy();

	}

	@Override
	public void onStop() {
		// Stops automatic slide changes once the screen is no longer visible.
		slider.stopAutoCycle();
		super.onStop();
	}
	/**
	 * Inner rather than static, so it reads the activity's current fields. onClick saves them as
	 * row 1, opens DiaryActivity with an empty "datekeyret" extra, then finishes so this screen
	 * leaves the back stack.
	 */
	class DoneClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			diaryStore.updateSettings(new DiarySettings(1, boot, password, fontSize,fontType,fontColor, bgTransparency, notification,notHour,notMinute,background,paper,nickname,avatar));
    		Intent listIntent = new Intent(WallpaperActivity.this, DiaryActivity.class);
    		listIntent.putExtra("datekeyret", "");
    		startActivity(listIntent);
    		finish();
		}

	}


}
