package app.diary;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps another adapter and passes every call on to it. a() returns Integer.MAX_VALUE, and each
 * position is reduced modulo the wrapped adapter's a().
 */
public class InfinitePagerAdapter extends a.b.i.j.n {

    public a.b.i.j.n pagerAdapter;

    public InfinitePagerAdapter(a.b.i.j.n pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public int a() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        // Example: if the wrapped a() returns 3, position 7 maps to 1. If it returns 0, the modulo
        // throws ArithmeticException.
        return pagerAdapter.a(container, position % pagerAdapter.a());
    }

    @Override
    public boolean a(View view, Object object) {
        return pagerAdapter.a(view, object);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // Uses the same modulo as above, so an item is removed from the same wrapped position it
        // was created at.
        pagerAdapter.a(container, position % pagerAdapter.a(), object);
    }

    @Override
    public void a(Parcelable parcelable, ClassLoader classLoader) {
        pagerAdapter.a(parcelable, classLoader);
    }

    @Override
    public void a(ViewGroup container) {
        pagerAdapter.a(container);
    }

    @Override
    public void b(ViewGroup container) {
        pagerAdapter.b(container);
    }

    @Override
    public Parcelable c() {
        return pagerAdapter.c();
    }
}
