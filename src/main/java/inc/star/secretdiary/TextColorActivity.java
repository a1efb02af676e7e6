/*
 * Text color screen: it reads settings row 1 from DiaryDatabase into public fields, seeds a
 * two-part gradient picker with the stored font color, and hands color changes and the Done press
 * to listeners that receive this activity. A native ad loads alongside it and, when renderNativeAd
 * is called, replaces the contents of the ad container. Back simply finishes and writes nothing to
 * the database.
 */
package inc.star.secretdiary;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import app.diary.AdIds;
import app.diary.DiaryDatabase;
import app.diary.DiarySettings;
import app.diary.GradientColorListener;
import app.diary.StyledTypefaceSpan;
import app.diary.TextColorNativeAdListener;
import app.diary.TextColorToDiaryListener;

import java.util.ArrayList;
import java.util.List;

public class TextColorActivity extends Activity{

	/**
	 * Public copy of the settings row, filled by loadSettings; nothing in this class writes it
	 * back.
	 */
	public String nickname;
	public int avatar;
	public int background;
	public String password;
	public int bgTransparency;
	public int boot;
	public int fontColor;
	public int fontType;
	public int notification;
	public int notMinute;
	public int notHour;
	public int paper;
	public int fontSize;
	public DiaryDatabase diaryStore;
	public DiarySettings settings;
	public Button doneButton;
	public ImageView imgHeartColor, imgHeartColor2;
	public GradientView topGradient, bottomGradient;
	public LinearLayout adContainer;
	public LinearLayout nativeAdView;
	public NativeAd nativeAd;

	/**
	 * Copies each field from settings one to one, so settings must already be assigned; onCreate
	 * reads row 1 just before calling this.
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
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(true);

		setContentView(R.layout.activity_text_color);

		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				getString(R.string.app_bar_font));
		// The span covers the whole title, and SPAN_EXCLUSIVE_INCLUSIVE would also cover text
		// appended at its end.
		SpannableStringBuilder SS = new SpannableStringBuilder("Text Color");
		SS.setSpan(new StyledTypefaceSpan("test", typeFace), 0, SS.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		getActionBar().setTitle(SS);

		diaryStore = new DiaryDatabase(this);

		diaryStore = new DiaryDatabase(getApplicationContext());
		// Row 1 is the settings record this screen reads; fontColor has to be loaded here before
		// setColor below uses it.
		settings = diaryStore.getSettings(1);
		loadSettings();
		
		nativeAd = new NativeAd(this, AdIds.facebookUnitIdSecond);
		nativeAd.setAdListener(new TextColorNativeAdListener(this));		
		nativeAd.loadAd();

	  imgHeartColor = (ImageView) findViewById(R.id.imgHeartColor);
	  imgHeartColor2 = (ImageView) findViewById(R.id.imgHeartColor2);
	  topGradient = (GradientView) findViewById(R.id.top);
	  bottomGradient = (GradientView) findViewById(R.id.bottom);
	  // The top view drives the bottom brightness view, and only the bottom one reports changes.
	  // setColor runs after the link and listener are in place, so the stored color seeds both
	  // views.
	  topGradient.setBrightnessGradientView(bottomGradient);
	  bottomGradient.setOnColorChangedListener(new GradientColorListener(TextColorActivity.this));
	  topGradient.setColor(fontColor);

	  doneButton = (Button)findViewById(R.id.imageDone);
	  doneButton.setOnClickListener(new TextColorToDiaryListener(this));

	}

	/**
	 * Same rendering as on the start screen: any earlier binding is dropped, the container is
	 * emptied and refilled with a freshly inflated ad view, and only the title and call-to-action
	 * are registered as clickable.
	 */
	public final void renderNativeAd(NativeAd ad) {
		ad.unregisterView();
		// Add the Ad view into the ad container.
		adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
		LayoutInflater inflater = LayoutInflater.from(TextColorActivity.this);
		// Inflate the Ad view.
		nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, adContainer, false);
		if (adContainer != null) {
			adContainer.removeAllViews();
		}
		adContainer.addView(nativeAdView);
		LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
		AdChoicesView adChoicesView = new AdChoicesView(this, ad, true);
		adChoicesContainer.addView(adChoicesView, 0);
		// Create native UI using the ad metadata.
		AdIconView nativeAdIcon = (AdIconView) nativeAdView.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
		TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
		TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
		TextView sponsoredLabel = (TextView) nativeAdView.findViewById(R.id.native_ad_sponsored_label);
		Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);
		// Set the Text.
		nativeAdTitle.setText(ad.getAdvertiserName());
		nativeAdBody.setText(ad.getAdBodyText());
		nativeAdSocialContext.setText(ad.getAdSocialContext());
		// INVISIBLE keeps the button's space in the layout when the ad has no call to action.
		nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdCallToAction.setText(ad.getAdCallToAction());

		sponsoredLabel.setText(ad.getSponsoredTranslation());
		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);
		// Register the Title and CTA button to listen for clicks.
		ad.registerViewForInteraction(
				nativeAdView,
				nativeAdMedia,
				nativeAdIcon,
				clickableViews);
	}


	/**
	 * Static forms that take the activity as an argument, giving outside code the instance's
	 * native ad and renderer.
	 */
	public static NativeAd getNativeAd(TextColorActivity s){
		return  s.nativeAd;
	}

	public static void renderNativeAd(TextColorActivity s,NativeAd ad){
		s.renderNativeAd(ad);
	}

	/**
	 * super is skipped; finishing here writes nothing to the database.
	 */
	@Override
	public void onBackPressed() {

		finish();
	}
	

}
