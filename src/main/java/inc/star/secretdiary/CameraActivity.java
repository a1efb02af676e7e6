/*
 * Lets the user view, pick or clear the picture attached to the diary entry for a date. onCreate
 * reads the "datekeycam" date key and loads that entry. When exactly one entry exists with an
 * image path, it decodes the image at reduced size, rotates it by the folder rule and shows it
 * with the delete button. Tapping the photo opens the gallery picker, and onActivityResult decodes
 * the picked file into the preview or stores a camera result as a JPEG. Delete and Done use
 * external listeners built with this activity and the date key. A native ad is requested at start
 * and drawn by renderNativeAd.
 */
package inc.star.secretdiary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import app.diary.AdIds;
import app.diary.CameraAdListener;
import app.diary.DeleteImageClickListener;
import app.diary.DiaryDatabase;
import app.diary.DiaryEntry;
import app.diary.SaveAndExitClickListener;
import app.diary.StyledTypefaceSpan;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongConstant")
public class CameraActivity extends Activity {
    /**
     * cameraFolder is matched as a case-insensitive substring of an image path to decide rotation.
     */
    public String body, entryDate, audio, title, cameraFolder = "Camera";
    public int rate, entryId, category, smile, entryCount;
    public ImageView photoView;
    /**
     * Stays "" until a pick decodes. A failed decode resets it to "".
     */
    public String selectedPath = "";
    public String imagePath;
    /**
     * Request codes that onActivityResult uses to tell a camera result (0) from a gallery pick
     * (1).
     */
    public static int captureRequestCode = 0;
    public static int pickRequestCode = 1;
    public DiaryDatabase diaryDb;
    public ImageButton deleteButton;
    public Button doneButton;
    public DiaryEntry entryRecord;
    /**
     * 90 for camera-folder paths and captures, 0 otherwise.
     */
    public int rotation;
    public LinearLayout nativeAdContainer;
    public LinearLayout adView;
    public NativeAd nativeAd;
    /**
     * Copies the loaded entry into fields. entryRecord must be set first or the first read throws
     * NullPointerException.
     */
    public void loadEntry() {
        entryId = entryRecord.id;
        entryDate = entryRecord.date;
        rate = entryRecord.rate;
        title = entryRecord.title;
        body = entryRecord.body;
        smile = entryRecord.smile;
        category = entryRecord.category;
        audio = entryRecord.audio;
        imagePath = entryRecord.image;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(true);
        setContentView(R.layout.activity_camera);
        nativeAd = new NativeAd(this, AdIds.facebookUnitIdSecond);

        // Set a listener to get notified on changes or when the native ad is loaded.
        nativeAd.setAdListener(new CameraAdListener(this));
        // Request an ad
        nativeAd.loadAd();
        photoView = (ImageView) findViewById(R.id.imgCamera);
        deleteButton = (ImageButton) findViewById(R.id.imageDel);
        Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String title = getString(R.string.title_actionbar);
        SpannableStringBuilder SS = new SpannableStringBuilder(title);
        SS.setSpan(new StyledTypefaceSpan("test", tf), 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getActionBar().setTitle(SS);
        // A missing extra leaves dateKey null, and the equals call below throws. An empty key
        // loads no entry.
        String dateKey = getIntent().getStringExtra("datekeycam");
        diaryDb = new DiaryDatabase(getApplicationContext());
        if (!dateKey.equals("")) {
            entryCount = diaryDb.countEntriesByDate(dateKey);
            entryRecord = diaryDb.getEntryByDate(dateKey);
            loadEntry();
            // Only an exact count of one loads the stored picture. Zero or several entries show
            // none.
            if (entryCount == 1) {
                if (!imagePath.equals("")) {
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                    o.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, o);
                    int width_tmp = o.outWidth, height_tmp = o.outHeight;
                    int scale = 1;
                    // The scale doubles while both halved sides stay at least 250 pixels. For a
                    // 1000 by 800 image, scale 1 passes (500, 400) and becomes 2. Then 250 passes
                    // but 200 fails, so scale stays 2 and decodes to about 500 by 400.
                    while (width_tmp / scale / 2 >= 250
                            && height_tmp / scale / 2 >= 250) {
                        scale *= 2;
                    }
                    o.inSampleSize = scale;
                    o.inJustDecodeBounds = false;
                    Bitmap bitmapOld = BitmapFactory.decodeFile(imagePath, o);
                    // A path such as .../DCIM/Camera/x.jpg contains "camera" and is turned 90
                    // degrees.
                    if (imagePath.toLowerCase().contains(cameraFolder.toLowerCase())) {
                        rotation = 90;
                    } else {
                        rotation = 0;
                    }

                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    // A stored file that no longer decodes shows no picture; delete still clears it.
                    Bitmap bitmap_new = bitmapOld == null ? null : Bitmap.createBitmap(bitmapOld, 0, 0,
                            bitmapOld.getWidth(), bitmapOld.getHeight(), matrix,
                            true);
                    photoView.setImageBitmap(bitmap_new);
                    deleteButton.setVisibility(View.VISIBLE);
                }
            }
        }


        photoView = (ImageView) findViewById(R.id.imgCamera);
        photoView.setOnClickListener(new PickImageClickListener());
        deleteButton = (ImageButton) findViewById(R.id.imageDel);
        deleteButton.setOnClickListener(new DeleteImageClickListener(this, dateKey));
        doneButton = (Button) findViewById(R.id.imageDone);
        doneButton.setOnClickListener(new SaveAndExitClickListener(this, dateKey));
    }

    /**
     * Static hooks that give other classes this activity's ad and a way to render an ad into it.
     */
    public static NativeAd getNativeAd(CameraActivity activity) {
        return activity.nativeAd;
    }

    public static void showNativeAd(CameraActivity activity, NativeAd ad) {
        activity.renderNativeAd(ad);
    }


    class PickImageClickListener implements View.OnClickListener {
        public PickImageClickListener() {}

        @Override
        public void onClick(View view) {
            // Opens the gallery of external images. The result comes back with pickRequestCode.
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.sel_file)), pickRequestCode);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == captureRequestCode) {
                // The camera result is read as the bitmap in the "data" extra.
                Bitmap mPhotobmp = (Bitmap) data.getExtras().get("data");
                rotation = 90;
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                mPhotobmp = Bitmap.createBitmap(mPhotobmp, 0, 0, mPhotobmp.getWidth(), mPhotobmp.getHeight(), matrix, true);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The JPEG quality argument is rotation, which is 90 here.
                mPhotobmp.compress(Bitmap.CompressFormat.JPEG, rotation, bytes);
                // The file goes in the external storage root, named by the current time in
                // milliseconds.
                File f = new File(Environment.getExternalStorageDirectory(), (System.currentTimeMillis()) + ".jpg");
                FileOutputStream fo = null;
                try {
                    f.createNewFile();
                    fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (FileNotFoundException
                        e) {
                    e.printStackTrace();
                } catch (IOException
                        e) {
                    e.printStackTrace();
                }
                photoView.setImageBitmap(mPhotobmp);
            } else if (requestCode == pickRequestCode) {
                String[] projection = {MediaStore.Images.Media.DATA};
                // loadInBackground is called directly, so the query runs on this thread.
                CursorLoader cursorLoader = new CursorLoader(this, data.getData(), projection, null, null, null);
                Cursor cursor = cursorLoader.loadInBackground();
                // The cursor is moved to its first row before reading the path.
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);     cursor.moveToFirst();
                // The DATA column yields a file path, and the decoding below reads that path
                // directly. A provider without that column gives no path.
                selectedPath = column_index < 0 ? null : cursor.getString(column_index);
                cursor.close();
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                // decodeFile with a null path decodes nothing, so the null check below resets
                // selectedPath.
                BitmapFactory.decodeFile(selectedPath, o);
                int width_tmp = o.outWidth, height_tmp = o.outHeight;
                int scale = 1;
                while (width_tmp / scale / 2 >= 250
                        && height_tmp / scale / 2 >= 250) {
                    scale *= 2;
                }
                o.inSampleSize = scale;
                o.inJustDecodeBounds = false;
                Bitmap bitmapOld = BitmapFactory.decodeFile(selectedPath, o);
                // No readable file behind the pick: nothing is shown, and Done stores no path.
                if (bitmapOld == null) {
                    selectedPath = "";
                    return;
                }
                // The same folder rule as for stored images decides whether the pick is rotated.
                if (selectedPath.toLowerCase().contains(cameraFolder.toLowerCase())) {
                    rotation = 90;
                } else {
                    rotation = 0;
                }

                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                Bitmap bitmap_new = Bitmap.createBitmap(bitmapOld, 0, 0,
                        bitmapOld.getWidth(), bitmapOld.getHeight(), matrix,
                        true);
                photoView.setImageBitmap(bitmap_new);
            } else {
                return;
            }
            // Both handled branches reach this, so any shown picture can then be deleted. The else
            // branch returns before it.
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without saving the picked picture.
        finish();

    }
    public final void renderNativeAd(NativeAd ad) {
        // Unregister last ad
        ad.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, nativeAdContainer, false);

        if (nativeAdContainer != null) {
            nativeAdContainer.removeAllViews();
        }

        nativeAdContainer.addView(adView);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, ad, true);
        // The AdChoices view is inserted at index 0 of its container.
        adChoicesContainer.addView(adChoicesView, 0);

        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Binds clicks on the title and call-to-action button, plus the media and icon views, to
        // the ad.
        ad.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

}
