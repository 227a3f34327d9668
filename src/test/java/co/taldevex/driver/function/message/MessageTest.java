/*
 * Robolectric tests of the message screens against a local test backend started once for the class
 * and shared through the static server. Before each test an account logs in and its user-center
 * data is saved, so the list and detail screens load as that user. A test either reads the adapter
 * and views, or checks the backend's stored read list through read(). Handlers collect the
 * EventBus events posted while the test instance is registered, and the tests then check them.
 */
package co.taldevex.driver.function.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.data.remote.DriverApi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MessageTest {
    /**
     * Static and reassigned by n3, which restarts the backend, so later tests and read() always
     * use the running instance.
     */
    static BackendServer server;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time and holds
     * only events posted while this instance is registered.
     */
    final List<Object> events = new ArrayList<>();

    @BeforeClass
    public static void b() throws Exception {
        server = TestSupport.startBackend();
    }

    /**
     * The login call must complete before getUserCenter, and the result is saved through
     * userManager so the activities find a stored user.
     */
    @Before
    public void login() {
        AppComponent c = TaldeVexApplication.getInstance().getAppComponent();
        DriverApi api = c.remoteServices().getDriverApi();
        api.login(new AccountData("13800138000", "123456", "test")).toBlocking().first();
        c.userManager().saveUser(api.getUserCenter().toBlocking().first().getData());
    }

    @Subscribe
    public void on(EventTypes.SuccessEvent e) { events.add(e); }

    @Subscribe
    public void on(EventTypes.ExitEvent e) { events.add(e); }

    /**
     * Parses the backend's stored account JSON and checks whether its "read" array holds the id;
     * for example read(30002) is true once the detail screen has reported that message as seen.
     */
    static boolean read(long id) {
        return new Gson().fromJson(server.account("13800138000"), JsonObject.class).getAsJsonArray("read").contains(new JsonPrimitive(id));
    }

    // N1: messages newest first with their unread marks; a tap opens the detail and marks the row read;
    // leaving reports whether unread ones remain.
    @Test
    public void n1ListMarksReadOnTap() throws Exception {
        ActivityController<MessageListActivity> c = Robolectric.buildActivity(MessageListActivity.class).setup();
        RecyclerView list = (RecyclerView) c.get().findViewById(R.id.list_message);
        // Loading is asynchronous, so the test waits until the adapter holds all three messages
        // before reading rows.
        TestSupport.waitFor(() -> ((MessageAdapter) list.getAdapter()).getData().size() == 3);
        // Position 0 is the newest message and position 2 the oldest; the first has an unread mark
        // and the last does not.
        View first = list.getLayoutManager().findViewByPosition(0), last = list.getLayoutManager().findViewByPosition(2);
        assertEquals("订单被投诉", ((TextView) first.findViewById(R.id.text_message_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.message_status).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.message_status).getVisibility());
        first.performClick();
        Intent open = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
        // The tapped top row must open the detail screen for message 30003.
        assertEquals(30003L, open.getLongExtra(MessageDetailActivity.EXTRA_MESSAGE_ID, 0));
        // The tap alone clears the row's unread mark, without reloading the list.
        TestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(0).findViewById(R.id.message_status).getVisibility() == View.GONE);
        // Registered only around the teardown, so the first captured event is the one posted when
        // the screen is left.
        EventBus.getDefault().register(this);
        c.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        // The expected flag is read from the backend, because n2 may already have marked 30002
        // read; the event reports true only while it is still unread.
        assertEquals(!read(30002), ((EventTypes.SuccessEvent) events.get(0)).isSuccess());
    }

    // N3: a later page that fails shows its footer as failed, so the user can ask for it again.
    @Test
    public void n3FailedPageShowsFailed() throws Exception {
        MessageListActivity a = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.list_message);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        // The first page must be in before the backend stops, or it would be the first page that
        // fails.
        TestSupport.waitFor(() -> adapter.getData().size() == 3);
        // With the backend down, the request for page 2 fails and the footer switches to its
        // failure text.
        server.stop();
        try {
            adapter.setEnableLoadMore(true); // as when rows remain: the footer asks for page 2
            // The footer sits after the three rows at position 3; its second child holds the retry
            // text.
            TestSupport.waitFor(() -> "加载失败，点击重试".equals(((TextView) ((ViewGroup) list.getLayoutManager().findViewByPosition(3)).getChildAt(1)).getText().toString()));
        } finally {
            // Restarted in finally so a failed wait does not leave later tests without a backend.
            server = TestSupport.startBackend();
        }
    }

    // N2: a message's detail is shown, the backend marks it read, and Person is told to reload (ExitEvent).
    @Test
    public void n2DetailMarksRead() throws Exception {
        // Precondition: 30002 must start unread, or the later check would prove nothing.
        assertFalse(read(30002));
        // Registered before the activity is built, because the ExitEvent can be posted while the
        // detail loads.
        EventBus.getDefault().register(this);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra(MessageDetailActivity.EXTRA_MESSAGE_ID, 30002L);
        MessageDetailActivity a = Robolectric.buildActivity(MessageDetailActivity.class, i).setup().get();
        // The title appears only after the detail arrives, so the other fields are checked after
        // this wait.
        TestSupport.waitFor(() -> "车辆认证通过".equals(((TextView) a.findViewById(R.id.text_message_title)).getText().toString()));
        EventBus.getDefault().unregister(this);
        assertEquals("审核通过", ((TextView) a.findViewById(R.id.text_message_status)).getText().toString());
        assertEquals("您的车辆信息已审核通过。", ((TextView) a.findViewById(R.id.text_message_content)).getText().toString());
        assertTrue(read(30002));
        assertTrue(events.get(0) instanceof EventTypes.ExitEvent);
    }
}
