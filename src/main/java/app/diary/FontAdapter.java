/*
 * Array adapter that shows each FontEntry as a list row using the item_font layout. The row text
 * comes from the entry's fontName at 25sp. The font file is chosen by row position alone from a
 * fixed list of twenty-one asset paths handed to AppUtils.applyFont. The entries list therefore
 * has to be in the same order as those paths for names and fonts to match.
 */
package app.diary;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.util.AppUtils;
import inc.star.secretdiary.R;

import java.util.ArrayList;

public class FontAdapter extends ArrayAdapter<FontEntry> {
	
	public FontAdapter(Context context, ArrayList<FontEntry> fontEntry) {
		// Resource id 0 is passed because getView inflates item_font itself and never uses the
		// base class's default row view.
		super(context, 0, fontEntry);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		FontEntry entry = getItem(position);
		
		// A recycled row is reused as it is; only the font, text and size below are reapplied.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_font, parent, false);
		}
		
		TextView textView = (TextView) convertView.findViewById(R.id.fontItem);

		// Positions 0 to 20 each map to one font file; any later position makes no applyFont call.
		if(position == 0) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Adore.ttf", textView);}
        if(position == 1) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Affection.ttf", textView);}
        if(position == 2) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Amour.ttf", textView);}
        if(position == 3) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Benevolence.ttf", textView);}
        if(position == 4) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Devotion.ttf", textView);}
        if(position == 5) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Emotion.ttf", textView);}
        if(position == 6) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Empathy.otf", textView);}
        if(position == 7) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Flame.ttf", textView);}
        if(position == 8) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Friendship.otf", textView);}
        if(position == 9) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Happiness.ttf", textView);}
        if(position == 10) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Harmony.TTF", textView);}
        if(position == 11) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Heart.ttf", textView);}
        if(position == 12) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Infatuation.ttf", textView);}
        if(position == 13) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Life.ttf", textView);}
        if(position == 14) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Love.ttf", textView);}
        if(position == 15) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Passion.ttf", textView);}
        if(position == 16) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Respect.TTF", textView);}
        if(position == 17) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Sentiment.ttf", textView);}
        if(position == 18) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Smile.otf", textView);}
        if(position == 19) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Soul.ttf", textView);}
        if(position == 20) {
            AppUtils.applyFont(FontAdapter.this, "fonts/Spirit.ttf", textView);}

		textView.setText(entry.fontName);
        // The size is in scale-independent pixels, so it follows the user's font-size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		
		return convertView;
	}
}
