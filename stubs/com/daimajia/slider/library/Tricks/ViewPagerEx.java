// Stand-in for the image slider's ViewPagerEx: only its page-change listener type is used.
package com.daimajia.slider.library.Tricks;

public final class ViewPagerEx {
    private ViewPagerEx() {}

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
