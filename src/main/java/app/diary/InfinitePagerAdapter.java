package app.diary;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps another adapter and passes every call on to it. getCount() returns Integer.MAX_VALUE, and
 * each position is reduced modulo the wrapped adapter's getCount().
 */
public class InfinitePagerAdapter extends PagerAdapter {

    public PagerAdapter pagerAdapter;

    public InfinitePagerAdapter(PagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: if the wrapped getCount() returns 3, position 7 maps to 1. If it returns 0, the
        // modulo throws ArithmeticException.
        return pagerAdapter.instantiateItem(container, position % pagerAdapter.getCount());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return pagerAdapter.isViewFromObject(view, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Uses the same modulo as above, so an item is removed from the same wrapped position it
        // was created at.
        pagerAdapter.destroyItem(container, position % pagerAdapter.getCount(), object);
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        pagerAdapter.restoreState(parcelable, classLoader);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        pagerAdapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        pagerAdapter.finishUpdate(container);
    }

    @Override
    public Parcelable saveState() {
        return pagerAdapter.saveState();
    }
}
