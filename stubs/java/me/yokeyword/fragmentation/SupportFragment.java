// Stand-in for Fragmentation's SupportFragment (me.yokeyword.fragmentation): a support Fragment that loads root
// and multiple-root fragments into its child FragmentManager, shows/hides and finds them, takes the host's
// default background, and reports creation and visibility to the SupportActivity's lifecycle callbacks.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public class SupportFragment extends Fragment {

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        TransactionDelegate.loadMultipleRoot(getChildFragmentManager(), containerId, 0, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        TransactionDelegate.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(SupportFragment showFragment) {
        TransactionDelegate.showHide(showFragment);
    }

    /** Looks among this fragment's children first, then among its siblings. */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        T found = TransactionDelegate.find(getChildFragmentManager(), fragmentClass);
        return found != null ? found : TransactionDelegate.find(getFragmentManager(), fragmentClass);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof SupportActivity)
            ((SupportActivity) getActivity()).dispatchFragmentCreated(this, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view.getBackground() == null && getActivity() instanceof SupportActivity) {
            int res = ((SupportActivity) getActivity()).getDefaultFragmentBackground();
            if (res != 0) view.setBackgroundResource(res);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) dispatchVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) dispatchVisible();
    }

    private void dispatchVisible() {
        if (getActivity() instanceof SupportActivity)
            ((SupportActivity) getActivity()).dispatchFragmentSupportVisible(this);
    }
}
