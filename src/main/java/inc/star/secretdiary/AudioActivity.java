/*
 * Plays one audio file attached to the diary entry whose date key arrives in the "datekeyret"
 * intent extra, and lets the user attach a different file to that entry. onCreate reads the text
 * colour from settings, looks up the entry for the date, shows the date and prepares the single
 * MediaPlayer when the date has exactly one entry with a non-empty audio path. The folder icon
 * opens a content picker, and onActivityResult resolves the chosen file to a path, then inserts a
 * new entry or updates the existing one before preparing the player again. Play starts the player
 * and a self-reposting progress task. Rewind and forward seek by fixed steps using the position
 * and duration fields that Play and that task keep current. The static maxInitialized flag makes
 * sure the seek bar maximum is set once per loaded file.
 */
package inc.star.secretdiary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.diary.DiaryDatabase;
import app.diary.DiaryEntry;
import app.diary.DiarySettings;
import app.diary.StyledTypefaceSpan;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Activity whose fields are shared by onCreate, onActivityResult and the inner listener and
 * updater classes; position and duration hold milliseconds as doubles and are cast to int or long
 * where the player or the formatters need them.
 */
@SuppressLint("WrongConstant")
public class AudioActivity extends Activity {

    /* Folder icon*/
    public ImageView folderImage;

    /* Forward icon*/
    public ImageButton forwardButton;

    /* Rewind icon*/
    public ImageButton rewindButton;

    /* Play icon*/
    public ImageButton playButton;

    /* Pause icon*/
    public ImageButton pauseButton;

    /* Threading */
    public Handler handler = new Handler();

    /* The length of the playback */
    public double duration = 0;

    /* The current position of playing file*/
    public double position = 0;

    /* The length of rewind time */
    public int rewindMillis = 5000;

    /* The length of forward time */
    public int forwardMillis = 5000;

    /* The seek bar */
    public SeekBar progressBar;

    /* Whether the seek bar maximum has been set */
    public static int maxInitialized;

    /* DISPLAY ELEMENTS*/
    public TextView folderText;

    public TextView titleText;

    public TextView durationText;

    public TextView positionText;

    public TextView dateTextView;

    /* RESOURCES */
    public String title;

    /* Settings 2 */
    public DiarySettings settings;

    /* Toast */
    public Toast currentToast;

    /**
     * Used only to turn the date key into the weekday and month names shown on screen.
     */
    public final Calendar calendar = Calendar.getInstance();

    /**
     * entryId through imagePath mirror the stored entry and are filled by loadRecord, so an update
     * can rebuild the same entry with only the audio path changed.
     */
    public int entryId;

    public String dateKey;

    public int rate;

    public String body;

    public int smile;

    public int category;

    public String audioPath;

    public String imagePath;

    /**
     * Number of stored entries for the date key; the player is prepared on open only when this is
     * exactly 1.
     */
    public int entryCount;

    public DiaryEntry audioRecord;

    public int year;

    public int dayOfMonth;

    public String dateText;

    /**
     * Date key from the intent; an empty key skips all loading in onCreate, and characters 0-3,
     * 4-5 and 6-7 are parsed as year, month and day.
     */
    public String extraDateKey;

    /**
     * One player for the activity's whole life; it is reset before a newly picked file is loaded
     * and released in onDestroy.
     */
    public final MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Path of the file most recently picked in this screen, resolved through the DATA column; it
     * stays "" until a pick succeeds.
     */
    public String recordPath = "";

    public DiaryDatabase database;

    public int fontType;

    public int textColor;

    public AudioActivity() {
    }

    /**
     * Resolves a content URI to the value of its DATA column, taken from the first row, or to ""
     * when the provider gives no such value. loadInBackground() runs the query on the calling
     * thread.
     */
    public String getPathFromUri(Uri contentUri) {
        // The projection asks only for the DATA column, which holds the file path the player can
        // open with setDataSource.
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        // getColumnIndex returns -1 when the provider has no DATA column, and that case maps to ""
        // below.
        int column_index = cursor
                .getColumnIndex(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = column_index < 0 || cursor.isNull(column_index) ? "" : cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * Configuration of layout and menu
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(true);
        setContentView(R.layout.activity_audio);

        Typeface KBUniquMaru = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));

        // The span runs from 0 to 12, which is the full length of "Music player" (5 letters, a
        // space and 6 letters), so the whole title uses the asset font.
        SpannableStringBuilder SS = new SpannableStringBuilder("Music player");
        SS.setSpan(new StyledTypefaceSpan("test", KBUniquMaru),
                0,
                12,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getActionBar().setTitle(SS);

        RelativeLayout linLayAudio = (RelativeLayout) findViewById(R.id.linLayAudio);

        extraDateKey = getIntent().getStringExtra("datekeyret");

        /** SETTINGS **/
        database = new DiaryDatabase(getApplicationContext());
        // Settings are stored as the row with id 1.
        settings = database.getSettings(1);
        // Must run after settings is read and before the text views are coloured, because it sets
        // textColor and fontType.
        loadSettings();

        /** LOAD SETTINGS**/
        Resources res = getResources();
        res.getDrawable(R.drawable.bg);
        linLayAudio.setBackgroundDrawable(res.getDrawable(R.drawable.bg));

        /**INIT STATE**/
        initState();

        /* Connect with the views and the resources */
        titleText = (TextView) findViewById(R.id.txtAudio);
        playButton = (ImageButton) findViewById(R.id.imgPlay);
        rewindButton = (ImageButton) findViewById(R.id.imgRw);
        forwardButton = (ImageButton) findViewById(R.id.imgFw);
        pauseButton = (ImageButton) findViewById(R.id.imgPause);

        // All four controls start disabled; a successful prepare enables only Play, and Play
        // enables the rest.
        playButton.setEnabled(false);
        pauseButton.setEnabled(false);
        rewindButton.setEnabled(false);
        forwardButton.setEnabled(false);


        positionText = (TextView) findViewById(R.id.textView2);
        durationText = (TextView) findViewById(R.id.textView3);
        dateTextView = (TextView) findViewById(R.id.txtDateAudio);
        folderText = (TextView) findViewById(R.id.folderTxt);

        folderText.setTextColor(textColor);
        positionText.setTextColor(textColor);
        durationText.setTextColor(textColor);
        dateTextView.setTextColor(textColor);
        titleText.setTextColor(textColor);
        /**DATABASE QUERIES**/
        database = new DiaryDatabase(getApplicationContext());

        // Everything that depends on the entry, including the date line and preparing the player,
        // is skipped when the key is empty.
        if (!extraDateKey.equals("")) {
            entryCount = database.countEntriesByDate(extraDateKey);
            audioRecord = database.getEntryByDate(extraDateKey);
            // loadRecord fills audioPath from the entry, and the check below reads it.
            loadRecord();

            // The parsed numbers go into the calendar unchanged, so the displayed names come
            // straight from these digits.
            calendar.set(Calendar.YEAR, Integer.parseInt(extraDateKey.substring(0, 4)));
            calendar.set(Calendar.MONTH, Integer.parseInt(extraDateKey.substring(4, 6)));
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(extraDateKey.substring(6, 8)));

            year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            // Produces "<weekday>, <day> <month name> <year>" with day and month names in the
            // device locale.
            dateText = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) + ", "
                    + dayOfMonth + " "
                    + calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
                    + " " + year;
            dateTextView.setText(dateText);

            // Placeholder text; it is replaced below by the audio path or cleared.
            titleText.setText(getString(R.string.wait_txt));
            // Playback on open needs exactly one entry for the date and a non-empty audio path;
            // otherwise the title is cleared and Play stays disabled.
            if (entryCount == 1 && !audioPath.equals("")) {

                titleText.setText(audioPath);
                // prepare player
                try {
                    // prepare() runs synchronously on this thread. Any failure is only logged, and
                    // the screen stays open with Play disabled.
                    mediaPlayer.setDataSource(audioPath);
                    mediaPlayer.prepare();
                    playButton.setEnabled(true);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Log.i("SECRET", "error : " + e);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    Log.i("SECRET", "error : " + e);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("SECRET", "error : " + e);
                }
            } else
                titleText.setText("");
        }

        folderImage = (ImageView) findViewById(R.id.imgFolder);
        progressBar = (SeekBar) findViewById(R.id.seekBar);
        // The seek bar only displays progress; no listener moves the player from it.
        progressBar.setClickable(false);
        // The seek bar of this screen still needs its maximum
        maxInitialized = 0;

        // Pause stays disabled until Play is pressed, and Play re-enables it.
        pauseButton.setEnabled(false);

        /* Event handling */
        folderImage.setOnClickListener(new FolderClickListener());
        playButton.setOnClickListener(new PlayClickListener());
        pauseButton.setOnClickListener(new PauseClickListener());
        forwardButton.setOnClickListener(new ForwardClickListener());
        rewindButton.setOnClickListener(new RewindClickListener());
    }

    /**
     * A single updater instance, so the removeCallbacks in onDestroy can match the runnable that
     * Play posts and that reposts itself.
     */
    public Runnable progressUpdater = new ProgressUpdater();

    /**
     * Only fontType and textColor are kept.
     */
    public void loadSettings() {
        // textColor is applied to the five text views in onCreate.
        fontType = settings.fontType;
        textColor = settings.fontColor;
    }

    /**
     * Init of graphic config
     */
    public void initState() {
    }

    /**
     * Application functions
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        /** AUDIO FILE SELECTION **/
        // The URI of the selected file
        final Uri uri;

        // Request code 1 is the one FolderClickListener passes to startActivityForResult; other
        // results go straight to the superclass.
        if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK) {

                // Get the URI of the selected file
                uri = data.getData();

                // A null projection returns every column, which includes the display name read
                // next.
                Cursor returnCursor =
                        getContentResolver().query(uri, null, null, null, null);

                int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);


                returnCursor.moveToFirst();

                // The display name is shown first, and it is replaced by the resolved path once
                // that is known.
                titleText.setText(returnCursor.getString(nameIndex));
                returnCursor.close();
                // Resolved separately through the DATA column because the player is given a file
                // path rather than the URI.
                recordPath = getPathFromUri(uri);


                // Counted again because an entry may have been inserted for this date since
                // onCreate ran.
                entryCount = database.countEntriesByDate(extraDateKey);
                if (entryCount == 0) {

                    // The new entry gets id 1, rate 10, empty title and body, smile 1, category 1,
                    // the picked path as audio and no image.
                    database.insertEntry(new DiaryEntry(1, extraDateKey, 10, "", "", 1, 1, recordPath, ""));
                    pauseButton.setEnabled(false);
                    forwardButton.setEnabled(false);
                    rewindButton.setEnabled(false);

                    titleText.setText(recordPath);
                    // prepare player (reset drops a file loaded before)
                    try {
                        // reset returns the player to its idle state so setDataSource is accepted
                        // even when a file was already prepared; clearing the flag makes the next
                        // Play set the seek bar maximum from the new file.
                        mediaPlayer.reset();
                        maxInitialized = 0;
                        mediaPlayer.setDataSource(recordPath);

                        mediaPlayer.prepare();
                        playButton.setEnabled(true);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        Log.i("SECRET", "error : " + e);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Log.i("SECRET", "error : " + e);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.i("SECRET", "error : " + e);
                    }


                } else {

                    // The stored entry is reloaded so that the update below writes back all of its
                    // other fields unchanged.
                    audioRecord = database.getEntryByDate(extraDateKey);
                    loadRecord();

                    if (!audioPath.equals(""))
                        database.updateEntry(new DiaryEntry(entryId, dateKey, rate, title, body, smile, category, audioPath, imagePath));

                    // Only a non-empty resolved path replaces the stored audio; otherwise the
                    // entry and the loaded player are left as they were.
                    if (!recordPath.equals("")) {

                        database.updateEntry(new DiaryEntry(entryId, dateKey, rate, title, body, smile, category,
                                recordPath, imagePath));
                        pauseButton.setEnabled(false);
                        forwardButton.setEnabled(false);
                        rewindButton.setEnabled(false);

                        titleText.setText(recordPath);
                        // prepare player (reset drops a file loaded before)
                        try {
                            mediaPlayer.reset();
                            maxInitialized = 0;
                            mediaPlayer.setDataSource(recordPath);
                            mediaPlayer.prepare();
                            playButton.setEnabled(true);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            Log.i("SECRET", "error : " + e);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            Log.i("SECRET", "error : " + e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.i("SECRET", "error : " + e);
                        }
                    }


                }

            }
        }

        // The superclass is called after this screen's handling, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies every field of the stored entry into this activity. Updates can then write the entry
     * back unchanged except for the audio path, which the entry's audio field holds and audioPath
     * mirrors.
     */
    public void loadRecord() //load audioRecord ke vars
    {
        entryId = audioRecord.id;

        dateKey = audioRecord.date;

        rate = audioRecord.rate;

        title = audioRecord.title;

        body = audioRecord.body;

        smile = audioRecord.smile;

        category = audioRecord.category;

        audioPath = audioRecord.audio;

        imagePath = audioRecord.image;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The database is closed, the progress updater removed and the player stopped and
        // released when the screen is destroyed.
        database.close();
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    /**
     * Reposts itself every 100 ms until the activity is destroyed. Each run copies the player
     * position into the seek bar and writes the elapsed time into positionText. For example,
     * 125000 ms becomes 2 minutes and 125 - 120 = 5 seconds, shown as "2 min, 5 sec".
     */
    class ProgressUpdater implements Runnable {
        public ProgressUpdater() {
        }

        @Override
        public void run() {
            // Refreshing position on every tick lets rewind and forward start from a value at most
            // about 100 ms old.
            position = mediaPlayer.getCurrentPosition();
            // Seconds are the total seconds minus whole minutes times 60, so 125000 ms shows as "2
            // min, 5 sec".
            positionText.setText(String.format("%d min, %d sec",
                    TimeUnit.MILLISECONDS.toMinutes((long) position),
                    TimeUnit.MILLISECONDS.toSeconds((long) position) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) position))
            ));
            // Progress is in milliseconds, the same unit as the maximum Play sets from the
            // duration.
            progressBar.setProgress((int) position);
            handler.postDelayed(this, 100);
        }
    }

    class RewindClickListener implements View.OnClickListener {
        public RewindClickListener() {
        }

        @Override
        public void onClick(View v) {
            Toast toast;
            // Rewind needs a result above zero: at 7000 ms it seeks to 2000 ms, while at 5000 ms
            // or less it shows the error toast and does not seek.
            if ((int) position - rewindMillis > 0) {
                position = position - rewindMillis;
                mediaPlayer.seekTo((int) position);
                toast = Toast.makeText(getApplicationContext(),
                        getString(R.string.rw5_audio), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                currentToast = Toast.makeText(getApplicationContext(),
                        getString(R.string.errrw5_audio), Toast.LENGTH_SHORT);
                currentToast.setGravity(Gravity.CENTER, 0, 0);
                toast = currentToast;
            }
            toast.show();
        }
    }

    class ForwardClickListener implements View.OnClickListener {
        public ForwardClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The target may reach but not pass the duration: with a 180000 ms file at 176000 ms,
            // 181000 is refused and the error toast is shown.
            if ((int) position + forwardMillis <= duration) {
                position = position + forwardMillis;
                mediaPlayer.seekTo((int) position);
                Toast toast = Toast.makeText(getApplicationContext(),
                        getString(R.string.fw5_audio), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            currentToast = Toast.makeText(getApplicationContext(),
                    getString(R.string.errfw5_audio), Toast.LENGTH_SHORT);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
            currentToast.show();
        }
    }

    class PauseClickListener implements View.OnClickListener {
        public PauseClickListener() {
        }

        @Override
        public void onClick(View v) {
            Toast toast = Toast.makeText(getApplicationContext(),
                    getString(R.string.pause_audio), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // The updater is not removed here; it keeps reposting and reads the same position
            // while the player is paused.
            mediaPlayer.pause();
            // While paused only Play is enabled, so seeks happen only during playback.
            pauseButton.setEnabled(false);
            playButton.setEnabled(true);
            forwardButton.setEnabled(false);
            rewindButton.setEnabled(false);
        }
    }

    class PlayClickListener implements View.OnClickListener {
        public PlayClickListener() {
        }

        @Override
        public void onClick(View v) {
            Toast toast = Toast.makeText(getApplicationContext(),
                    getString(R.string.play_audio), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // Duration and position are read after start so they belong to the file that is now
            // playing.
            mediaPlayer.start();
            duration = mediaPlayer.getDuration();
            position = mediaPlayer.getCurrentPosition();

            // The seek bar maximum is set only once per loaded file, from the duration read right
            // after start().
            if (maxInitialized == 0) {
                progressBar.setMax((int) duration);
                maxInitialized = 1;
            }
            // Same formatting as the updater: 185000 ms becomes "3 min, 5 sec".
            durationText.setText(String.format("%d min, %d sec",
                    TimeUnit.MILLISECONDS.toMinutes((long) duration),
                    TimeUnit.MILLISECONDS.toSeconds((long) duration) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration))
            ));
            positionText.setText(String.format("%d min, %d sec",
                    TimeUnit.MILLISECONDS.toMinutes((long) position),
                    TimeUnit.MILLISECONDS.toSeconds((long) position) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) position))
            ));
            progressBar.setProgress((int) position);
            // Starts the 100 ms refresh that keeps position, the seek bar and positionText
            // current.
            handler.postDelayed(progressUpdater, 100);
            // During playback Pause, forward and rewind are enabled and Play is disabled, the
            // reverse of the paused state.
            pauseButton.setEnabled(true);
            playButton.setEnabled(false);
            forwardButton.setEnabled(true);
            rewindButton.setEnabled(true);
        }
    }

    /**
     * Open file manager
     */
    class FolderClickListener implements View.OnClickListener {
        public FolderClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Asks any app that handles ACTION_GET_CONTENT for a file of any audio MIME type; the
            // chosen URI comes back to onActivityResult with request code 1.
            Intent intent = new Intent();
            intent.setType("audio/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 1);
        }
    }
}
