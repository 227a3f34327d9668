/*
 * Supplies a list of order page fragments to a ViewPager and rebuilds every page whenever the list
 * is replaced.
 */
package co.taldevex.driver.function.main.taking;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class OrderPagerAdapter extends FragmentStatePagerAdapter {

    private List<PagerOrderFragment> orders = new ArrayList<>();

    OrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A non-null list is stored by reference, not copied, so later changes by the caller show
     * through. A null list empties the current list instead. In both cases notifyDataSetChanged
     * makes the pager re-query the count and the positions.
     */
    synchronized void setOrders(List<PagerOrderFragment> orders) {
        if (orders != null) {
            this.orders = orders;
        } else {
            this.orders.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as gone makes the pager drop and recreate all pages on
        // notifyDataSetChanged, so new fragments replace old ones even at the same index.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Fragment getItem(int position) {
        return orders.get(position);
    }

}
