// Stand-in for the support library's PagerAdapter: an abstract adapter base with empty defaults.
package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /** Number of pages. */
    public abstract int getCount();

    /** Creates the page at the position. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Whether the view belongs to the page object. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** Removes the page at the position. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /** Restores saved state. */
    public void restoreState(Parcelable state, ClassLoader loader) {}

    /** Called before pages change. */
    public void startUpdate(ViewGroup container) {}

    /** Called after pages changed. */
    public void finishUpdate(ViewGroup container) {}

    /** Saves state; none by default. */
    public Parcelable saveState() {
        return null;
    }
}
