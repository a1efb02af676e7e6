/*
 * Handles a pick in the smile list: stores the chosen smile for one date, inserting a new diary
 * entry if none exists or updating the existing one, then returns to the diary screen for that
 * date.
 */
package app.diary;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import inc.star.secretdiary.DiaryActivity;
import inc.star.secretdiary.SmileActivity;

public class SmileItemClickListener implements AdapterView.OnItemClickListener {
	public final SmileActivity smileActivity;
	public final String dateKey;

	public SmileItemClickListener(SmileActivity smileActivity, String dateKey) {
		this.smileActivity = smileActivity;
		this.dateKey = dateKey;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are 0-based and smiles 1-based, so the first item gives smile 1.
		smileActivity.smile = position + 1;

		// Check if the "Date" is existed in diary table or not at all
		smileActivity.entryCount = smileActivity.dbHelper.countEntriesByDate(dateKey);
		// No entry yet: a new one is created with id 1, rate 10, empty title, body, audio and
		// image, and category 1.
		if (smileActivity.entryCount == 0) {
			smileActivity.dbHelper.insertEntry(
					new DiaryEntry(1, dateKey, 10, "", "",
							smileActivity.smile, 1, "", ""));
		} else {
			// The stored entry is fetched before loadEntry runs, and only then is the update built
			// from the activity's fields, with the smile from this click replacing the stored one.
			smileActivity.entry = smileActivity.dbHelper.getEntryByDate(dateKey);
			smileActivity.loadEntry();
			smileActivity.dbHelper.updateEntry(
					new DiaryEntry(smileActivity.entryId,
							smileActivity.date,
							smileActivity.rate,
							smileActivity.title,
							smileActivity.body,
							smileActivity.smile,
							smileActivity.category,
							smileActivity.audio,
							smileActivity.image));
		}

		// The date goes back under "datekeyret", and this screen is finished so back does not
		// return to the picker.
		Intent i = new Intent(smileActivity, DiaryActivity.class);
		i.putExtra("datekeyret", dateKey);
		smileActivity.startActivity(i);
		smileActivity.finish();
	}
}
