/*
 * Splash screen that loads an interstitial ad, asks for any missing storage, camera and calendar
 * permissions on Android 6.0 and above, and then opens StartActivity_INC_Star. If nothing needs
 * asking, or the system is older, the start screen opens after 3000 ms. Otherwise
 * onRequestPermissionsResult either schedules SplashNextStep after 3000 ms or shows a toast and
 * closes when a permission is denied. openStartActivity starts the next screen, shows the ad if it
 * has loaded, and finishes this activity. onActivityResult handles an overlay-permission detour
 * and then also opens the start screen.
 */
package inc.star.secretdiary;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.facebook.ads.internal.settings.AdInternalSettings;

import app.diary.AdIds;
import app.diary.AdmobInterstitialListener;
import app.diary.SplashNextStep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashScreen extends Activity {

    /**
     * Sent with requestPermissions and matched in onRequestPermissionsResult, which keeps its
     * results apart from other requests.
     */
    private static final int PERMISSION_REQUEST_CODE = 124;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.spash_screen);

        // Loading starts first, so the ad has the splash delay in which to arrive before
        // showInterstitial checks it.
        loadInterstitial();
        /*
        *
        * Checks {@link PackageManager} to ensure that the application has requested {@link Manifest.permission}
        * to permit necessary services:
        *
        * [Manifest.permission.READ_EXTERNAL_STORAGE]
        * [Manifest.permission.CAMERA]
        * [Manifest.permission.WRITE_EXTERNAL_STORAGE]
        * [Manifest.permission.WRITE_CALENDAR]
        * [Manifest.permission.READ_CALENDAR]
        *
        * */

        // on Marshmallow or above, perform runtime
        // permissions checks
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                List<String> permissionLabels = new ArrayList<>();
                List<String> permissions = new ArrayList<>();

                // Collect the permissions that are not granted yet
                if (!checkPermission(permissions, Manifest.permission.READ_EXTERNAL_STORAGE))
                    permissionLabels.add("Read Storage");

                if (!checkPermission(permissions, Manifest.permission.CAMERA))
                    permissionLabels.add("Write Storage");

                if (!checkPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    permissionLabels.add("Write Storage");

                if (!checkPermission(permissions, Manifest.permission.WRITE_CALENDAR))
                    permissionLabels.add("Write Storage");

                if (!checkPermission(permissions, Manifest.permission.READ_CALENDAR))
                    permissionLabels.add("Write Storage");

                // checkPermission adds every permission not yet granted, even when it returns
                // true, so this list holds all missing permissions.
                if (permissions.size() > 0) {
                    // onRequestPermissionsResult matches PERMISSION_REQUEST_CODE to continue.
                    requestPermissions(permissions.toArray(new String[permissions.size()]), PERMISSION_REQUEST_CODE);
                } else {
                    // Nothing is missing, so the start screen opens after 3000 ms.
                    new Handler().postDelayed(() -> openStartActivity(), 3000);
                }
            }
        } else {
            // Below Android 6.0 permissions are granted at install time, so no runtime request is
            // made.
            new Handler().postDelayed(() -> openStartActivity(), 3000);
        }
        AdInternalSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
    }
    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdIds.admobUnitIdFirst);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // The listener receives this activity, so it can act on the splash screen when ad events
        // occur.
        interstitialAd.setAdListener(new AdmobInterstitialListener(this));
    }
    public void showInterstitial() {
        // If the ad has not loaded yet, it is skipped with a log message, and the flow goes on
        // without it.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else {
            Log.e("TAG Admob","The interstitial wasn't loaded yet.");
        }
    }
    /**
     * A static entry point to openStartActivity for code that holds a SplashScreen.
     */
    public static void openStartActivityFor(SplashScreen screen) {
        screen.openStartActivity();
    }
    public final void openStartActivity(){
        // The next screen is started before the ad is shown, and finish then removes the splash
        // from the back stack.
        startActivity(new Intent(SplashScreen.this, StartActivity_INC_Star.class));
        showInterstitial();
        finish();
    }
    /**
     * Adds the permission to the list if it is not granted yet.
     * Returns true if it is granted or a rationale should be shown for it.
     */
    public final boolean checkPermission(List<String> permissions, String permission) {
        // Below Android 6.0 this returns true and leaves the list unchanged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
                // A missing permission returns false unless a rationale should be shown; in both
                // cases it has already been added to the list.
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    /*
    ** Asks for the overlay permission if needed, then opens the start screen
    */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.println(Log.ASSERT,"requestcode11",""+requestCode);
        // For 200, on Android 6.0 and above without overlay permission, it opens the overlay
        // settings screen with code 1001 and returns; otherwise it opens the start screen.
        if(requestCode==200){

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getApplicationContext())) {
                        startActivityForResult(
                                new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + getPackageName())), 1001);
                        return;
                }
                openStartActivity();
        }
        // The 1001 result opens the start screen whether or not overlay permission was granted.
        if(requestCode==1001){
            openStartActivity();
        }

    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.println(Log.ASSERT,"requestcode",""+requestCode);

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // All five permissions start as granted, so one that was not part of this request
                // still counts as granted; for example, if only CAMERA was asked for and denied,
                // only CAMERA becomes denied.
                Map<String, Integer> perms = new HashMap<>();

                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_CALENDAR, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_CALENDAR, PackageManager.PERMISSION_GRANTED);


                // Each result overwrites its entry; if both arrays are empty, the map stays all
                // granted and the flow continues.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                    // SplashNextStep, built with this activity, runs after 3000 ms.
                    new Handler().postDelayed(new SplashNextStep(this), 3000);

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Any denied permission shows a long toast and closes the splash, so the
                        // start screen never opens.
                        Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
                break;
            default:
                // Results for other request codes go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
