/*
 * Builds settings list rows: a label and icon taken from parallel arrays at the same position,
 * plus a fixed description line for each of the first nine positions.
 */
package app.diary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import inc.star.secretdiary.R;

public class SettingsAdapter extends ArrayAdapter<String>{
	public final Activity activity;
	public final String[] labels;
	public final Integer[] icons;
	
	public SettingsAdapter(Activity activity, String[] labels, Integer[] icons) {
		super(activity, R.layout.item_settings, labels);
		this.activity = activity;
		this.labels = labels;
		this.icons = icons;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on each call.
		View rowView = activity.getLayoutInflater().inflate(R.layout.item_settings, null, true);
		ImageView image = (ImageView) rowView.findViewById(R.id.imageDate);
		TextView textMore = (TextView) rowView.findViewById(R.id.txt2Settings); 
		TextView text = (TextView) rowView.findViewById(R.id.txt1Settings);
		// The item count comes from labels, so icons must be at least as long.
		text.setText(labels[position]);
		image.setImageResource(icons[position]);
		// Descriptions are bound to position, not to the label: positions 0 to 8 map in turn to
		// avatar, wallpaper, text size, text type, text colour, password lock, password change,
		// notification and language. Reordering the labels without reordering these lines
		// mismatches them, and any position past 8 keeps the layout's default text.
		if (position == 0) textMore.setText(getContext().getApplicationContext().getString(R.string.settings_item_avatar));
		if (position == 1) textMore.setText(getContext().getApplicationContext().getString(R.string.settings_item_wall));
		if (position == 2) textMore.setText(getContext().getApplicationContext().getString(R.string.settings_item_txt_size));
		if (position == 3) textMore.setText(getContext().getApplicationContext().getString(R.string.settings_item_txt_type));
		if (position == 4) textMore.setText(getContext().getApplicationContext().getString(R.string.settings_item_txt_col));
		if (position == 5) textMore.setText(getContext().getApplicationContext().getString(R.string.settings_item_pwd_lock));
		if (position == 6) textMore.setText(getContext().getApplicationContext().getString(R.string.settings_item_pwd_chg));
		if (position == 7) textMore.setText(getContext().getApplicationContext().getString(R.string.settings_item_not));
		if (position == 8) textMore.setText(getContext().getApplicationContext().getString(R.string.settings_item_lang));
		return rowView;
	}
}
