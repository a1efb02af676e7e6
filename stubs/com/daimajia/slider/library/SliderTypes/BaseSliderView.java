// Stand-in for the image slider's BaseSliderView: holds what SliderLayout shows.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;

public abstract class BaseSliderView {
    private Bundle bundle;
    private int imageRes;
    private OnSliderClickListener onSliderClickListener;
    private String description;
    private ScaleType scaleType;

    protected final Context context;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    /**
     * Only resource images here; the library also takes a URL or a File.
     */
    public BaseSliderView image(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.onSliderClickListener = listener;
        return this;
    }

    /** Sets the extras of the slide. */
    public BaseSliderView bundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getDescription() {
        return description;
    }

    public int getImageRes() {
        return imageRes;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public OnSliderClickListener getOnSliderClickListener() {
        return onSliderClickListener;
    }

    /** Told when the slide is tapped. */
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    /**
     * Only Fit exists here; the library's ScaleType also has CenterCrop, CenterInside and
     * FitCenterCrop.
     */
    public enum ScaleType {
        Fit
    }
}
