/*
 * Pager adapter that serves a fixed list of fragments: the page count is the list size and page n
 * is element n. The list is kept by reference, and the state-saving base class can destroy
 * off-screen pages and restore them.
 */
package co.taldevex.driver.function.performance;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class PerformancePagerAdapter extends FragmentStatePagerAdapter {

  private ArrayList<Fragment> fragments;

  public PerformancePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
    super(fm);
    this.fragments = fragments;
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

}
