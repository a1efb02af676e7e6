/*
 * Stores diary entries and app settings in a local SQLite file with two tables, `diary` and
 * `settings`, created in onCreate. Diary rows are found, counted and updated by their date string,
 * and settings rows by integer id. Each write method opens a writable handle, fills ContentValues
 * in the order of the column arrays, and closes the handle. The read methods map cursor columns
 * back onto DiaryEntry and DiarySettings fields by name. A version change drops and rebuilds both
 * tables.
 */
package app.diary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DiaryDatabase extends SQLiteOpenHelper  
	{
		
		/**
		 * Column order matches the diary table; the insert and update methods index this array by
		 * position, so reordering it changes which field lands in which column.
		 */
		final static String[] DIARY_COLUMNS = new String[]{ 
							"id",
							"date",
							"rate",
							"titletxt",
							"bodytxt",
							"smile",
							"category",
							"audio",
							"image"
		};
		/**
		 * Indexed by position in updateSettings; the names must match the settings table,
		 * including the spelling of "bgtrasparency".
		 */
		final static String[] SETTINGS_COLUMNS = new String[]{ 
			"id",
			"boot",
			"password",
			"fontsize",
			"fonttype",
			"fontcolor",
			"bgtrasparency",
			"notification",
			"nothour",
			"notmin",
			"background",
			"paper",
			"nickname",
			"avatar"};
    
	/**
	 * Version 1 of "SecretDiary.db"; raising this number makes onUpgrade run, which wipes both
	 * tables.
	 */
	public DiaryDatabase(Context context)  
	{
		super(context, "SecretDiary.db", null, 1);
	}

	/** ***************************Insert only one record in diary table if the date is not already existed ***************** */
	public void insertEntry(DiaryEntry diaryEntry) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValue = new ContentValues();

		contentValue.put(DIARY_COLUMNS[0], diaryEntry.id);
		contentValue.put(DIARY_COLUMNS[1], diaryEntry.date);
		contentValue.put(DIARY_COLUMNS[2], diaryEntry.rate);
		contentValue.put(DIARY_COLUMNS[3], diaryEntry.title);
		contentValue.put(DIARY_COLUMNS[4], diaryEntry.body);
		contentValue.put(DIARY_COLUMNS[5], diaryEntry.smile);
		contentValue.put(DIARY_COLUMNS[6], diaryEntry.category);
		contentValue.put(DIARY_COLUMNS[7], diaryEntry.audio);
		contentValue.put(DIARY_COLUMNS[8], diaryEntry.image);
		
		// Date is the diary table's primary key, so inserting a second entry for an existing date
		// fails; SQLiteDatabase.insert reports that by returning -1, and that result is not
		// checked here.
		db.insert("diary", null, contentValue);
		db.close();
	}
	
	/** **************************  Update only one record in diary table  ****************** */
	public int updateEntry(DiaryEntry diaryEntry) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValue = new ContentValues();
		
		contentValue.put(DIARY_COLUMNS[0], diaryEntry.id);
		contentValue.put(DIARY_COLUMNS[1], diaryEntry.date);
		contentValue.put(DIARY_COLUMNS[2], diaryEntry.rate);
		contentValue.put(DIARY_COLUMNS[3], diaryEntry.title);
		contentValue.put(DIARY_COLUMNS[4], diaryEntry.body);
		contentValue.put(DIARY_COLUMNS[5], diaryEntry.smile);
		contentValue.put(DIARY_COLUMNS[6], diaryEntry.category);
		contentValue.put(DIARY_COLUMNS[7], diaryEntry.audio);
		contentValue.put(DIARY_COLUMNS[8], diaryEntry.image);
		
		// Rows are matched by date, not by id, and the date is also written back unchanged; the
		// return is the number of rows changed, 0 when no entry has that date.
		int result = db.update("diary", contentValue, DIARY_COLUMNS[1] + " = ?",
								new String[]{ String.valueOf(diaryEntry.date) } );
		
		db.close();
		return result;
	}

	/** **************************  get only one record(row) from diary table by date ****************** */
	public DiaryEntry getEntryByDate(String date) {
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM diary WHERE date = ?", new String[]{ String.valueOf(date) });


		// With no matching row this empty entry is returned, its fields left at their defaults, so
		// callers cannot tell "missing" from "blank" by nullness.
		DiaryEntry diaryEntry = new DiaryEntry();

		if ((cursor!=null) && (cursor.getCount() > 0)) {

			try {

				// At most one row can match because date is the primary key.
				cursor.moveToFirst();

				diaryEntry.id = cursor.getInt(cursor.getColumnIndex("id"));
				diaryEntry.date = cursor.getString(cursor.getColumnIndex("date"));
				diaryEntry.rate = cursor.getInt(cursor.getColumnIndex("rate"));
				diaryEntry.title = cursor.getString(cursor.getColumnIndex("titletxt"));
				diaryEntry.body = cursor.getString(cursor.getColumnIndex("bodytxt"));
				diaryEntry.smile = cursor.getInt(cursor.getColumnIndex("smile"));
				diaryEntry.category = cursor.getInt(cursor.getColumnIndex("category"));
				diaryEntry.audio = cursor.getString(cursor.getColumnIndex("audio"));
				diaryEntry.image = cursor.getString(cursor.getColumnIndex("image"));

			} catch (SQLiteConstraintException e) {
			}
		}
		cursor.close();
		return diaryEntry;
	}

	/** **************************  get only one record from settings table ****************** */
	public DiarySettings getSettings(int id) {
		
		SQLiteDatabase db = this.getReadableDatabase();
		// The id is an int, so concatenating it yields a plain numeric literal in the query.
		Cursor cursor = db.rawQuery("SELECT * FROM settings WHERE id = " + id, null);

		// A settings row with this id must already exist: the reads below assume moveToFirst
		// landed on a row.
		if (cursor!=null)
			cursor.moveToFirst();

		DiarySettings settings = new DiarySettings();
		settings.settingId = cursor.getInt(cursor.getColumnIndex("id"));
		settings.boot = cursor.getInt(cursor.getColumnIndex("boot"));
		settings.password = cursor.getString(cursor.getColumnIndex("password"));
		settings.fontSize = cursor.getInt(cursor.getColumnIndex("fontsize"));
		settings.fontType = cursor.getInt(cursor.getColumnIndex("fonttype"));
		settings.fontColor = cursor.getInt(cursor.getColumnIndex("fontcolor"));
		settings.bgTransparency = cursor.getInt(cursor.getColumnIndex("bgtrasparency"));
		settings.notification = cursor.getInt(cursor.getColumnIndex("notification"));
		settings.notHour = cursor.getInt(cursor.getColumnIndex("nothour"));
		settings.notMinute = cursor.getInt(cursor.getColumnIndex("notmin"));
		settings.background = cursor.getInt(cursor.getColumnIndex("background"));
		settings.paper = cursor.getInt(cursor.getColumnIndex("paper"));
		settings.nickname = cursor.getString(cursor.getColumnIndex("nickname"));
		settings.avatar = cursor.getInt(cursor.getColumnIndex("avatar"));
		cursor.close();

		return settings;
	}


	/** **************************  Update settings params record in settings table  ****************** */
	public int updateSettings(DiarySettings settings) {
		
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValue = new ContentValues();
		
		contentValue.put(SETTINGS_COLUMNS[0], settings.settingId);
		contentValue.put(SETTINGS_COLUMNS[1], settings.boot);
		contentValue.put(SETTINGS_COLUMNS[2], settings.password);
		contentValue.put(SETTINGS_COLUMNS[3], settings.fontSize);
		contentValue.put(SETTINGS_COLUMNS[4], settings.fontType);
		contentValue.put(SETTINGS_COLUMNS[5], settings.fontColor);
		contentValue.put(SETTINGS_COLUMNS[6], settings.bgTransparency);
		contentValue.put(SETTINGS_COLUMNS[7], settings.notification);
		contentValue.put(SETTINGS_COLUMNS[8], settings.notHour);
		contentValue.put(SETTINGS_COLUMNS[9], settings.notMinute);
		contentValue.put(SETTINGS_COLUMNS[10], settings.background);
		contentValue.put(SETTINGS_COLUMNS[11], settings.paper);
		contentValue.put(SETTINGS_COLUMNS[12], settings.nickname);
		contentValue.put(SETTINGS_COLUMNS[13], settings.avatar);

		try {

			// Replaces every settings column of the row with this id; returns the number of rows
			// changed.
			int result = db.update("settings", contentValue, SETTINGS_COLUMNS[0] + " = ?",
									new String[]{ String.valueOf(settings.settingId) } );

			db.close();
			return result;

		} catch (SQLiteConstraintException e) {
			// A constraint failure is reported as 1, the same value a one-row success returns.
			return 1;
		}
	}
	
	/** *************************get the Entries table count record ****************** */
	public int countEntries(){
		String countQuery = "SELECT COUNT(*) FROM diary";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		// COUNT(*) always yields exactly one row, so on an empty table this reads 0.
		cursor.moveToFirst();
		int result = cursor.getInt(0);
		cursor.close();
		return result;
	}
	
	/** *************************get the Entries table count record by date ****************** */
	public int countEntriesByDate(String date){
		SQLiteDatabase db = this.getReadableDatabase();
		// Since date is the primary key, the count here is only ever 0 or 1.
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM diary"
				+ " WHERE " + DIARY_COLUMNS[1] + " = ?", new String[]{ String.valueOf(date) });
		
		if (cursor != null)
			 cursor.moveToFirst();
		
		int result = cursor.getInt(0);
		cursor.close();
		return result;
	}
	
	/** ****************** { DATABASE TABLES } ****************** */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Settings are keyed by id.
		db.execSQL("CREATE TABLE settings( id INTEGER PRIMARY KEY, boot INTEGER, password TEXT, fontsize INTEGER, fonttype INTEGER, fontcolor INTEGER, bgtrasparency INTEGER, notification INTEGER, nothour INTEGER, notmin INTEGER, background INTEGER, paper INTEGER, nickname TEXT, avatar INTEGER)");
		// Diary rows are keyed by date, and id is a plain column that need not be unique, which is
		// why every lookup above goes by date.
		db.execSQL("CREATE TABLE diary( id INTEGER, date TEXT PRIMARY KEY, rate INTEGER, titletxt TEXT, bodytxt TEXT, smile INTEGER, category INTEGER, audio TEXT, image TEXT)");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both tables are dropped before being recreated, so every stored entry and setting is
		// lost on a version change.
		db.execSQL("DROP TABLE IF EXISTS settings");
		db.execSQL("DROP TABLE IF EXISTS diary");
		db.execSQL("CREATE TABLE settings( id INTEGER PRIMARY KEY, boot INTEGER, password TEXT, fontsize INTEGER, fonttype INTEGER, fontcolor INTEGER, bgtrasparency INTEGER, notification INTEGER, nothour INTEGER, notmin INTEGER, background INTEGER, paper INTEGER, nickname TEXT, avatar INTEGER)");
		db.execSQL("CREATE TABLE diary( id INTEGER, date TEXT PRIMARY KEY, rate INTEGER, titletxt TEXT, bodytxt TEXT, smile INTEGER, category INTEGER, audio TEXT, image TEXT)");
	}
}
