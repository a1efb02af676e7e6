// Stand-in for the support library's fragment transaction (obfuscated a.b.i.a.b_2): hands on to the platform FragmentTransaction.
package a.b.i.a;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class b_2 {
    /** Add to the back stack on commit. */
    public boolean i;
    /** Whether adding to the back stack is allowed. */
    public boolean j = true;
    /** Back-stack entry name. */
    public String k;

    private final FragmentTransaction transaction;

    public b_2(FragmentManager manager) {
        transaction = manager.beginTransaction();
    }

    /** Adds an operation: op 1 = add, op 2 = replace. */
    public void a(int containerId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        } else if (op == 1) {
            transaction.add(containerId, fragment, tag);
        } else {
            throw new IllegalArgumentException("Unknown fragment operation " + op);
        }
    }

    /** Commits; returns the back-stack id (or a negative number). */
    public int a(boolean allowStateLoss) {
        if (i) transaction.addToBackStack(k);
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
