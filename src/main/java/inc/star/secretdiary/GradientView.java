/*
 * Draws and handles one strip of a two-part HSV colour picker, and each instance keeps its own
 * hue-saturation-value array. setBrightnessGradientView links a main strip to a second one and
 * marks the second as the brightness strip; link them before use, since that flag decides both
 * drawing and touch handling. Touches on the main strip set hue and saturation and copy them into
 * the linked strip. That strip, like a direct touch on it, then redraws and fires its own
 * listener.
 */
package inc.star.secretdiary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.diary.GradientViewCreator;

/**
 * Colour picker strip. The view linked with setBrightnessGradientView picks hue (across) and
 * saturation (down) and hands them to the linked view, which picks brightness (across) and reports
 * the resulting colour to its listener.
 */
public class GradientView extends View {

	public interface ColorChangeListener {
		void onColorChanged(GradientView view, int color);
	}

	/**
	 * Keeps the picked colour across recreation as one packed int. The parcel constructor reads
	 * the superclass state first and then the int, the same order writeToParcel writes them.
	 */
	public static class SavedState extends View.BaseSavedState {
		public static final Parcelable.Creator CREATOR = new GradientViewCreator();
		public int color;

		public SavedState(Parcelable superState, int color) {
			super(superState);
			this.color = color;
		}

		public SavedState(Parcel in, ClassLoader loader) {
			super(in);
			color = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(color);
		}
	}

	/**
	 * Seven evenly spread stops that start and end at red, so both edges of the strip are red.
	 */
	private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
	private final Paint paint = new Paint();
	private final float[] hsv = {0f, 1f, 1f};
	private GradientView brightnessView;
	private boolean picksBrightness;
	private ColorChangeListener listener;

	public GradientView(Context context) {
		super(context);
	}

	public GradientView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBrightnessGradientView(GradientView view) {
		brightnessView = view;
		view.picksBrightness = true;
	}

	public void setOnColorChangedListener(ColorChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Replaces all three components from the colour and passes it on to the linked strip, so both
	 * strips show it.
	 */
	public void setColor(int color) {
		Color.colorToHSV(color, hsv);
		if (brightnessView != null) {
			brightnessView.setColor(color);
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch position as a fraction from 0 to 1, clamped for drags past the edges. The divisor
		// is at least 1, so a view not yet laid out does not divide by zero. Example: x 50 on a
		// 200-pixel strip gives 0.25, which is hue 89.75.
		float across = Math.min(1f, Math.max(0f, event.getX() / Math.max(1, getWidth())));
		float down = Math.min(1f, Math.max(0f, event.getY() / Math.max(1, getHeight())));
		if (picksBrightness) {
			hsv[2] = across;
			colorChanged();
		} else {
			hsv[0] = across * 359f;
			hsv[1] = down;
			if (brightnessView != null) {
				brightnessView.hsv[0] = hsv[0];
				brightnessView.hsv[1] = hsv[1];
				brightnessView.colorChanged();
			}
		}
		invalidate();
		return true;
	}

	private void colorChanged() {
		invalidate();
		if (listener != null) {
			listener.onColorChanged(this, Color.HSVToColor(hsv));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		paint.setShader(picksBrightness
				? new LinearGradient(0, 0, w, 0, Color.BLACK, Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f}), Shader.TileMode.CLAMP)
				: new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
		canvas.drawRect(0, 0, w, h, paint);
		if (!picksBrightness) {
			// The white-to-transparent overlay makes the top edge white, matching saturation 0
			// when a touch is at the top.
			paint.setShader(new LinearGradient(0, 0, 0, h, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
			canvas.drawRect(0, 0, w, h, paint);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		return new SavedState(super.onSaveInstanceState(), Color.HSVToColor(hsv));
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		Color.colorToHSV(saved.color, hsv);
	}
}
