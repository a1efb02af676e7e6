// Stand-in for the support library's PagerAdapter (obfuscated a.b.i.j.n): an abstract adapter base with empty defaults.
package a.b.i.j;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class n {
    /** Number of pages. */
    public abstract int a();

    /** Creates the page at the position. */
    public abstract Object a(ViewGroup container, int position);

    /** Whether the view belongs to the page object. */
    public abstract boolean a(View view, Object object);

    /** Removes the page at the position. */
    public abstract void a(ViewGroup container, int position, Object object);

    /** Restores saved state. */
    public void a(Parcelable state, ClassLoader loader) {}

    /** Called before pages change. */
    public void a(ViewGroup container) {}

    /** Called after pages changed. */
    public void b(ViewGroup container) {}

    /** Saves state; none by default. */
    public Parcelable c() {
        return null;
    }
}
