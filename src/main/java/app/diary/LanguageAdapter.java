/*
 * Builds one language row per label, pairing the text at a position with the icon resource at the
 * same position.
 */
package app.diary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import inc.star.secretdiary.R;

public class LanguageAdapter extends ArrayAdapter<String>{
	public final Activity activity;
	public final String[] labels;
	public final Integer[] icons;
	
	public LanguageAdapter(Activity activity, String[] labels, Integer[] icons) {
		super(activity, R.layout.item_languages, labels);
		this.activity = activity;
		this.labels = labels;
		this.icons = icons;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on each call.
		View rowView = activity.getLayoutInflater().inflate(R.layout.item_languages, null, true);
		ImageView image = (ImageView) rowView.findViewById(R.id.imageDate);
		TextView text = (TextView) rowView.findViewById(R.id.txt1Settings);
		// The item count comes from labels, so icons must have at least as many entries or this
		// index fails.
		text.setText(labels[position]);
		image.setImageResource(icons[position]);
		return rowView;
	}
}
