// Stand-in for Fragmentation's FragmentLifecycleCallbacks (me.yokeyword.fragmentation.helper): the callbacks
// SupportActivity hands each SupportFragment's creation and becoming visible to; empty by default.
package me.yokeyword.fragmentation.helper;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class FragmentLifecycleCallbacks {
    public void onFragmentCreated(SupportFragment fragment, Bundle savedInstanceState) {
    }

    public void onFragmentSupportVisible(SupportFragment fragment) {
    }
}
