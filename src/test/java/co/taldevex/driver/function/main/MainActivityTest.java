/*
 * Tests MainActivity's tab switching, the double back press to exit, and the dialog shown for an
 * assigned order. They reuse TakingOrderTest's helpers to start MainActivity as a verified user
 * against the local backend. Fragment visibility is checked after idling the main looper, so that
 * click handling and fragment transactions have run first.
 */
package co.taldevex.driver.function.main;

import android.app.Dialog;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.data.local.model.AssignOrder;
import co.taldevex.driver.function.main.history.OrderHistoryFragment;
import co.taldevex.driver.function.main.person.PersonFragment;
import co.taldevex.driver.function.main.recruit.RecruitFragment;
import co.taldevex.driver.function.main.taking.TakingOrderFragment;
import co.taldevex.driver.function.main.taking.TakingOrderTest;
import co.taldevex.driver.function.order.OrderDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSupport.startBackend();
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() throws Exception {
        MainActivity main = TakingOrderTest.startMain(TakingOrderTest.VERIFIED, null);
        MainFragment tabs = main.findFragment(MainFragment.class);
        // Buttons and fragments are paired by index. After each click exactly the matching
        // fragment is visible and the other three are hidden, and the loop ends on the
        // taking-order tab.
        int[] buttons = {R.id.rb_order_history, R.id.rb_recruit, R.id.rb_person, R.id.rb_taking_order};
        Class<?>[] shown = {OrderHistoryFragment.class, RecruitFragment.class, PersonFragment.class, TakingOrderFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Class c : shown)
                assertEquals(c == shown[i], !tabs.findFragment(c).isHidden());
        }
        // A recruit notification opened: the recruit tab comes up.
        EventBus.getDefault().post(new EventTypes.CancelEvent());
        // The CancelEvent has to be handled on the main looper before the recruit tab's visibility
        // can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tabs.findFragment(RecruitFragment.class).isHidden());
        // The first back press only shows a toast and keeps the activity; the second one finishes
        // it.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void assignedOrderDialogOpensTheOrder() throws Exception {
        TakingOrderTest.startMain(TakingOrderTest.VERIFIED, null);
        // The order is built with the app's own JSON converter; posting it on the EventBus makes
        // the main screen show the assignment dialog.
        AssignOrder order = TakingOrderTest.component().getJsonConverter()
                .fromJson("{\"orderId\":20004,\"price\":59.4,\"takeAddressCount\":1}", AssignOrder.class);
        EventBus.getDefault().post(order);
        Dialog assigned = TakingOrderTest.dialog("系统给你指派了一个新订单");
        // Back must not dismiss this dialog; only OK closes it, and OK opens OrderDetailActivity
        // with the order's id 20004.
        assigned.onBackPressed();
        assertTrue(assigned.isShowing());
        assigned.findViewById(R.id.ok).performClick();
        assertEquals(20004, TakingOrderTest.next(OrderDetailActivity.class).getLongExtra("orderId", 0));
    }
}
