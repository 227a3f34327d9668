// Stand-in for Fragmentation's SupportActivity (me.yokeyword.fragmentation): an AppCompatActivity that loads
// root fragments into its support FragmentManager, shows/hides and finds them, routes back presses to
// onBackPressedSupport, and hands fragment lifecycle to registered callbacks.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks;

public class SupportActivity extends AppCompatActivity {
    private final List<FragmentLifecycleCallbacks> callbacks = new ArrayList<>();
    private int defaultFragmentBackground;

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        TransactionDelegate.loadMultipleRoot(getSupportFragmentManager(), containerId, 0, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        TransactionDelegate.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(SupportFragment showFragment) {
        TransactionDelegate.showHide(showFragment);
    }

    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return TransactionDelegate.find(getSupportFragmentManager(), fragmentClass);
    }

    /** Background (a resource) given to fragment views that have none. */
    public void setDefaultFragmentBackground(int backgroundRes) {
        defaultFragmentBackground = backgroundRes;
    }

    int getDefaultFragmentBackground() {
        return defaultFragmentBackground;
    }

    public void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callback) {
        callbacks.add(callback);
    }

    void dispatchFragmentCreated(SupportFragment fragment, Bundle savedInstanceState) {
        for (FragmentLifecycleCallbacks c : new ArrayList<>(callbacks)) c.onFragmentCreated(fragment, savedInstanceState);
    }

    void dispatchFragmentSupportVisible(SupportFragment fragment) {
        for (FragmentLifecycleCallbacks c : new ArrayList<>(callbacks)) c.onFragmentSupportVisible(fragment);
    }

    /** The back key goes to onBackPressedSupport. */
    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Pops the back stack, or finishes when it is empty. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
