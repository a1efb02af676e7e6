/*
 * Start screen that loads a native ad, starts a fresh interstitial load on every resume, and wires
 * the rate, more, share and start buttons to listeners that receive this activity. When launched
 * with the boolean extra "new" set to true, it first opens a system chooser for picking an image.
 * Nine image views blink under two shared alpha animations with different timings. Static helpers
 * let outside code reach the native ad and render it, and rendering replaces whatever the ad
 * container held. Back never leaves directly; it opens a rate dialog whose two buttons are handled
 * by listeners that are given the dialog.
 */
package inc.star.secretdiary;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import app.diary.MarketLinkClickListener;
import app.diary.MoreClickListener;
import app.diary.ShareClickListener;
import app.diary.StartLoginClickListener;
import app.diary.FacebookInterstitialListener;
import app.diary.StartNativeAdListener;
import app.diary.LaterClickListener;
import app.diary.RateDialogClickListener;
import app.diary.AdIds;

import java.util.ArrayList;
import java.util.List;

public class StartActivity_INC_Star extends Activity {

	private static final int PICK_IMAGE_REQUEST = 1;
	/**
	 * Null until the first onResume; each resume replaces it through loadInterstitialAd.
	 */
	public InterstitialAd interstitialAd;
	public NativeAd nativeAd;
	/**
	 * Odd-numbered views share blinkAnim1 and even-numbered ones share blinkAnim2.
	 */
	public ImageView s1, s2, s3, s4, s5, s6, s7, s8, s9;
	public ImageView startButton, moreButton,rateButton,shareButton;
	public LinearLayout adContainer;
	public LinearLayout nativeAdView; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start__incstar);
		nativeAd = new NativeAd(this, AdIds.facebookUnitIdSecond);
		// The listener is set before loadAd, so it is in place for every callback of this request.
		nativeAd.setAdListener(new StartNativeAdListener(this));
		nativeAd.loadAd();

		try{
			// The extra defaults to false, so the chooser opens only when the caller passes true;
			// any exception here is printed and the rest of onCreate still runs.
			if(getIntent().getBooleanExtra("new",false)) {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
			}
		}catch(Exception e){e.printStackTrace();}

		s1 = (ImageView) findViewById(R.id.s1);
		s2 = (ImageView) findViewById(R.id.s2);
		s3 = (ImageView) findViewById(R.id.s3);
		s4 = (ImageView) findViewById(R.id.s4);
		s5 = (ImageView) findViewById(R.id.s5);
		s6 = (ImageView) findViewById(R.id.s6);
		s7 = (ImageView) findViewById(R.id.s7);
		s8 = (ImageView) findViewById(R.id.s8);
		s9 = (ImageView) findViewById(R.id.s9);

		// Fades from transparent to opaque in 600 ms after a 20 ms offset, then reverses forever,
		// so one in-and-out cycle takes 1200 ms. One instance on five views keeps them in step.
		final AlphaAnimation blinkAnim1 = new AlphaAnimation(0, 1);
		blinkAnim1.setDuration(600);
		blinkAnim1.setStartOffset(20);
		blinkAnim1.setRepeatMode(Animation.REVERSE);
		blinkAnim1.setRepeatCount(Animation.INFINITE);
		s1.startAnimation(blinkAnim1);
		s3.startAnimation(blinkAnim1);
		s5.startAnimation(blinkAnim1);
		s7.startAnimation(blinkAnim1);
		s9.startAnimation(blinkAnim1);

		// Runs at 700 ms with a 35 ms offset, a 1400 ms cycle, so this group drifts against the
		// first instead of blinking with it.
		final AlphaAnimation blinkAnim2 = new AlphaAnimation(0, 1);
		blinkAnim2.setDuration(700);
		blinkAnim2.setStartOffset(35);
		blinkAnim2.setRepeatMode(Animation.REVERSE);
		blinkAnim2.setRepeatCount(Animation.INFINITE);
		s2.startAnimation(blinkAnim2);
		s4.startAnimation(blinkAnim2);
		s6.startAnimation(blinkAnim2);
		s8.startAnimation(blinkAnim2);

		TextView privacyText = (TextView)findViewById(R.id.privacy);
		// Without a movement method, links in this text would not respond to taps.
		privacyText.setMovementMethod(LinkMovementMethod.getInstance());


		rateButton = (ImageView)findViewById(R.id.rate);
		rateButton.setOnClickListener(new MarketLinkClickListener(this));
		moreButton = (ImageView)findViewById(R.id.more);
		moreButton.setOnClickListener(new MoreClickListener(this));
		shareButton = (ImageView)findViewById(R.id.share);
		shareButton.setOnClickListener(new ShareClickListener(this));
		startButton = (ImageView)findViewById(R.id.start);
		startButton.setOnClickListener(new StartLoginClickListener(this));
	}

	/**
	 * Unregistering first drops any earlier binding of the ad, so a repeat call can rebuild the
	 * view from scratch.
	 */
	public final void renderNativeAd(NativeAd ad) {
		ad.unregisterView();
		// Add the Ad view into the ad container.
		adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
		LayoutInflater inflater = LayoutInflater.from(StartActivity_INC_Star.this);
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
		// INVISIBLE keeps the button's space in the layout, so the text around it does not shift
		// when the ad has no call to action.
		nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdCallToAction.setText(ad.getAdCallToAction());

		sponsoredLabel.setText(ad.getSponsoredTranslation());
		// Only these two views are handed over as clickable; the body, social text and sponsored
		// label are not in the list.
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
	 * A new interstitial is built on every call. Because onResume calls this, each resume destroys
	 * and replaces the previous instance.
	 */
	public void loadInterstitialAd(){
		if (interstitialAd != null) interstitialAd.destroy();

		interstitialAd = new InterstitialAd(this,AdIds.facebookUnitIdFirst);
		interstitialAd.setAdListener(new FacebookInterstitialListener(this));
		interstitialAd.loadAd();
	}

	/**
	 * Static forms that take the activity as an argument, giving outside code the instance's
	 * native ad and renderer.
	 */
	public static NativeAd getNativeAd(StartActivity_INC_Star s){
		return  s.nativeAd;
	}

	public static void renderNativeAd(StartActivity_INC_Star s,NativeAd ad){
		s.renderNativeAd(ad);
	}

	/**
	 * Any string is parsed into a VIEW intent. When no installed app can handle it, a long toast
	 * is shown instead of letting ActivityNotFoundException propagate, and the toast names Google
	 * Play whatever the URL is.
	 */
	public void openUrl(String url)
	{


		Uri uri = Uri.parse(url);
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
		try
		{
			startActivity(browserIntent);
		}
		catch (ActivityNotFoundException e)
		{
			Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * When the ad is missing or still loading, the call only logs, so callers get no sign that
	 * nothing was shown.
	 */
	public void showInterstitialAd() {
		if (interstitialAd != null && interstitialAd.isAdLoaded()) {
			interstitialAd.show();
		} else {
			Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
		}
	}
	
	/**
	 * The transparent window background lets the ratedialog layout supply its own look. Because
	 * the dialog is not cancelable, back and outside touches leave it open, and closing it is left
	 * to the later and ratenow listeners.
	 */
	public void showRateDialog(){


		final Dialog rateDialog = new Dialog(this);
		rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		rateDialog.setContentView(R.layout.ratedialog);
		rateDialog.setCancelable(false);

		ImageView later = (ImageView)rateDialog.findViewById(R.id.later);
		ImageView rateNow = (ImageView)rateDialog.findViewById(R.id.ratenow);

		later.setOnClickListener(new LaterClickListener(this,rateDialog));
		rateNow.setOnClickListener(new RateDialogClickListener(this,rateDialog));
		rateDialog.show();

	}

	/**
	 * super is not called, so back never finishes this activity by itself; each press builds and
	 * shows a new rate dialog.
	 */
	@Override
	public void onBackPressed() {
		showRateDialog();
	}

	@Override
	public void onResume() {
		// This also runs after onCreate on first start, so an interstitial load begins on every
		// return to this screen.
		super.onResume();
		loadInterstitialAd();
	}
}
