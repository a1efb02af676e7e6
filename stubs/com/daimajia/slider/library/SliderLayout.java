// Stand-in for the image slider's SliderLayout: shows the current slide's image and description and moves on every few seconds.
package com.daimajia.slider.library;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {
    /** Page transformers (accepted and ignored). */
    public enum Transformer {
        Accordion
    }

    /** Indicator positions (accepted and ignored). */
    public enum PresetIndicators {
        Center_Bottom
    }

    private final List<BaseSliderView> slides = new ArrayList<>();
    private final ImageView image;
    private final TextView description;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = this::showNext;
    private int current;
    private long duration = 4000;
    private boolean cycling = true;

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        description = new TextView(context);
        description.setTextColor(Color.WHITE);
        description.setBackgroundColor(0x77000000);
        description.setGravity(Gravity.CENTER);
        addView(description, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setClickable(true);
    }

    /** Adds a slide. */
    public void addSlider(BaseSliderView slide) {
        slides.add(slide);
        if (slides.size() == 1) show();
        schedule();
    }

    /**
     * Transformer, indicator and description-animation settings have empty bodies here, so slides
     * change with no animation and no indicator, unlike the library, which applies them.
     */
    public void setPresetTransformer(Transformer transformer) {}

    public void setPresetTransformer(int transformer) {}

    public void setPresetIndicator(PresetIndicators indicator) {}

    public void setCustomAnimation(DescriptionAnimation animation) {}

    /** Time each slide is shown, in ms. */
    public void setDuration(long duration) {
        this.duration = duration;
        schedule();
    }

    /** Stops moving on. */
    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(next);
    }

    /** A tap tells the current slide's listener. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (slides.isEmpty()) return handled;
        BaseSliderView slide = slides.get(current);
        if (slide.getOnSliderClickListener() == null) return handled;
        slide.getOnSliderClickListener().onSliderClick(slide);
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void schedule() {
        handler.removeCallbacks(next);
        if (cycling && slides.size() > 1) handler.postDelayed(next, duration);
    }

    private void showNext() {
        current = (current + 1) % slides.size();
        show();
        schedule();
    }

    /**
     * Only an image resource is drawn here, and slides change only on the timer with no swiping,
     * unlike the library's pager of loaded images.
     */
    private void show() {
        BaseSliderView slide = slides.get(current);
        if (slide.getImageRes() != 0) image.setImageResource(slide.getImageRes());
        else image.setImageDrawable(null);
        image.setScaleType(slide.getScaleType() == BaseSliderView.ScaleType.Fit ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        description.setText(slide.getDescription());
    }
}
