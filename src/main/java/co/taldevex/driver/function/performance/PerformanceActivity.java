/*
 * Hosts three PerformanceFragment instances, created with query types 1, 2 and 3, and shows one at
 * a time according to the checked radio button. onCreate either creates and loads the fragments or
 * collects the restored ones into the fragments list. onCheckedChanged then picks from that list
 * by position.
 */
package co.taldevex.driver.function.performance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.BindView;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.base.BaseFragment;

import java.util.ArrayList;

public class PerformanceActivity extends BaseActivity implements RadioButton.OnCheckedChangeListener {
    @BindView(R.id.rb_by_day)
    RadioButton rbByDay;
    @BindView(R.id.rb_by_week)
    RadioButton rbByWeek;
    @BindView(R.id.rb_by_month)
    RadioButton rbByMonth;
    /**
     * Order matters: positions 0, 1 and 2 must hold the fragments for the day, week and month
     * buttons, because onCheckedChanged indexes the list directly.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Passed to loadMultipleRootFragment along with the three fragments; nothing here changes it
     * from 0.
     */
    private int currentIndex = 0;

    @Override
    protected void initView() {
        rbByDay.setOnCheckedChangeListener(this);
        rbByWeek.setOnCheckedChangeListener(this);
        rbByMonth.setOnCheckedChangeListener(this);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_performance;
    }

    @Override
    public boolean isTransparentToolbar() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A button that loses its check also calls this listener, with isChecked false; only the
        // newly checked button switches fragments.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_by_day:
                    showHideFragment(fragments.get(0));
                    break;
                case R.id.rb_by_week:
                    showHideFragment(fragments.get(1));
                    break;
                case R.id.rb_by_month:
                    showHideFragment(fragments.get(2));
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowTitle(true);
        // On a fresh start the fragments are created and added. After recreation the fragment
        // manager restores the added fragments in the order they were added, so they are taken
        // from it in that order and not created again.
        if (savedInstanceState == null) {
            fragments.add(PerformanceFragment.newInstance(1));
            fragments.add(PerformanceFragment.newInstance(2));
            fragments.add(PerformanceFragment.newInstance(3));
            loadMultipleRootFragment(R.id.container, currentIndex, fragments.get(0), fragments.get(1), fragments.get(2));
        } else {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // Only PerformanceFragment instances are kept, so any other fragments the manager
                // holds do not shift the indexes that onCheckedChanged uses.
                if (fragment instanceof PerformanceFragment) fragments.add((BaseFragment) fragment);
            }
        }
    }
}
