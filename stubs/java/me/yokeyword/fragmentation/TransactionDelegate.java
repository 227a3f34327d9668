// Stand-in for Fragmentation's transaction helper (me.yokeyword.fragmentation): the root, multiple-root,
// show/hide and find calls done as plain support FragmentManager transactions, each fragment tagged by its class name.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

final class TransactionDelegate {
    private TransactionDelegate() {
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ft.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) ft.hide(fragments[i]);
        }
        ft.commit();
    }

    /** Shows the given fragment and hides the others in its container. */
    static void showHide(SupportFragment show) {
        FragmentManager fm = show.getFragmentManager();
        if (fm == null) return;
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (fm.getFragments() != null)
            for (Fragment f : fm.getFragments())
                if (f != null && f != show && f.getId() == show.getId() && !f.isHidden()) ft.hide(f);
        ft.commit();
    }

    static <T extends SupportFragment> T find(FragmentManager fm, Class<T> cls) {
        return fm == null ? null : cls.cast(fm.findFragmentByTag(cls.getName()));
    }
}
