/*
 * Holds the four bottom tabs of the main screen and shows the matching child fragment when a tab
 * button is clicked. On a fresh start it creates all four children and loads them together, with
 * the current tab shown first; after recreation it looks up the restored instances instead. It
 * also listens on EventBus for a cancel event and answers it by switching to the recruit tab as if
 * that button had been clicked.
 */
package co.taldevex.driver.function.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.function.base.BaseFragment;
import co.taldevex.driver.function.main.history.OrderHistoryFragment;
import co.taldevex.driver.function.main.person.PersonFragment;
import co.taldevex.driver.function.main.recruit.RecruitFragment;
import co.taldevex.driver.function.main.taking.TakingOrderFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragment extends BaseFragment {
    /**
     * Static, so one array is shared by every MainFragment instance. initViews refills all four
     * slots each time, in the order taking order, history, recruit, person, and TabBarClicked
     * relies on that order.
     */
    private static BaseFragment[] tabFragments = new BaseFragment[4];
    /**
     * Index into tabFragments of the tab last selected. It is passed to loadMultipleRootFragment
     * as the child shown first.
     */
    private int currentTab = 0;
    @BindView(R.id.rb_order_history)
    RadioButton btnOrderHistory;
    @BindView(R.id.rb_person)
    RadioButton btnPerson;
    @BindView(R.id.rb_taking_order)
    RadioButton btnTakingOrder;
    @BindView(R.id.rb_recruit)
    RadioButton btnRecruit;
    @BindView(R.id.content)
    FrameLayout content;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @OnClick({R.id.rb_taking_order, R.id.rb_order_history, R.id.rb_recruit, R.id.rb_person})
    public void TabBarClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_taking_order:
                showHideFragment(tabFragments[0]);
                currentTab = 0;
                break;
            case R.id.rb_order_history:
                showHideFragment(tabFragments[1]);
                currentTab = 1;
                break;
            case R.id.rb_recruit:
                showHideFragment(tabFragments[2]);
                currentTab = 2;
                break;
            case R.id.rb_person:
                showHideFragment(tabFragments[3]);
                currentTab = 3;
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // With a restored state the fragment manager already holds the four children, so creating
        // new ones would add duplicates. findFragment recovers the existing instances by class.
        if (savedInstanceState == null) {
            tabFragments[0] = TakingOrderFragment.newInstance();
            tabFragments[1] = OrderHistoryFragment.newInstance();
            tabFragments[2] = RecruitFragment.newInstance();
            tabFragments[3] = PersonFragment.newInstance();
            loadMultipleRootFragment(R.id.content, currentTab, tabFragments[0], tabFragments[1], tabFragments[2], tabFragments[3]);
            btnTakingOrder.setChecked(true);
        } else {
            tabFragments[0] = findFragment(TakingOrderFragment.class);
            tabFragments[1] = findFragment(OrderHistoryFragment.class);
            tabFragments[2] = findFragment(RecruitFragment.class);
            tabFragments[3] = findFragment(PersonFragment.class);
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Subscribe
    public void goRecruit(EventTypes.CancelEvent event) {
        // callOnClick runs the bound click listener, which calls TabBarClicked and switches the
        // content. setChecked then updates the radio button itself.
        btnRecruit.callOnClick();
        btnRecruit.setChecked(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
