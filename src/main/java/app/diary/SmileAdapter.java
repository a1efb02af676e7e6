/*
 * Adapter for a list or grid that shows 56 mood images, smile1 to smile25 followed by zmile1 to
 * zmile31, with one ImageView per cell. Items are identified only by position: getItem returns
 * null and every item id is 0.
 */
package app.diary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import inc.star.secretdiary.R;

public class SmileAdapter extends BaseAdapter {
	public Context context;
	
	public SmileAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Index i holds the image that DiaryCursorAdapter shows for a stored smile value of i + 1, so
	 * both orders must stay the same.
	 */
	public Integer[] smileIds = {
		R.drawable.smile1,
		R.drawable.smile2,
		R.drawable.smile3,
		R.drawable.smile4,
		R.drawable.smile5,
		R.drawable.smile6,
		R.drawable.smile7,
		R.drawable.smile8,
		R.drawable.smile9,
		R.drawable.smile10,
		R.drawable.smile11,
		R.drawable.smile12,
		R.drawable.smile13,
		R.drawable.smile14,
		R.drawable.smile15,
		R.drawable.smile16,
		R.drawable.smile17,
		R.drawable.smile18,
		R.drawable.smile19,
		R.drawable.smile20,
		R.drawable.smile21,
		R.drawable.smile22,
		R.drawable.smile23,
		R.drawable.smile24,
		R.drawable.smile25,
		R.drawable.zmile1,
		R.drawable.zmile2,
		R.drawable.zmile3,
		R.drawable.zmile4,
		R.drawable.zmile5,
		R.drawable.zmile6,
		R.drawable.zmile7,
		R.drawable.zmile8,
		R.drawable.zmile9,
		R.drawable.zmile10,
		R.drawable.zmile11,
		R.drawable.zmile12,
		R.drawable.zmile13,
		R.drawable.zmile14,
		R.drawable.zmile15,
		R.drawable.zmile16,
		R.drawable.zmile17,
		R.drawable.zmile18,
		R.drawable.zmile19,
		R.drawable.zmile20,
		R.drawable.zmile21,
		R.drawable.zmile22,
		R.drawable.zmile23,
		R.drawable.zmile24,
		R.drawable.zmile25,
		R.drawable.zmile26,
		R.drawable.zmile27,
		R.drawable.zmile28,
		R.drawable.zmile29,
		R.drawable.zmile30,
		R.drawable.zmile31,
	};

	public int getCount() {
		return smileIds.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// New cells are sized 85 by 85 pixels, padded by 8 pixels and center-cropped. Recycled
		// cells already carry these settings, so only the image changes.
		if(convertView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(85, 85));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(8, 8, 8, 8);
		} else {
			imageView = (ImageView) convertView;
		}
		// The position must be below 56, or the array access throws.
		imageView.setImageResource(smileIds[position]);
		return imageView;
	}
}
