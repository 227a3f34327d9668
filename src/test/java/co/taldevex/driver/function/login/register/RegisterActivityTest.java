/*
 * Tests registration against a local BackendServer, reusing LoginActivityTest's helpers by static
 * import. fill opens the city picker and waits for the backend's cities to load. It then picks the
 * first one, types the phone, fetches a real code and types a password. The tests cover a
 * successful registration, the terms link, a wrong code and the code button's countdown. Each test
 * that registers uses a distinct phone, because backend state persists across tests in the class.
 */
package co.taldevex.driver.function.login.register;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.function.main.MainActivity;
import co.taldevex.driver.function.web.WebActivity;

import static co.taldevex.driver.function.login.LoginActivityTest.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestSupport.startBackend();
    }

    /** Picks the first operating city, gets a code for the phone and types a password. */
    private RegisterActivity fill(String phone) throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Clicking the city field opens a DialogPlus list that fills asynchronously, so the wait
        // is for rows beyond the header views.
        a.findViewById(R.id.city).performClick();
        ListView list = (ListView) a.findViewById(com.orhanobut.dialogplus.R.id.dialogplus_list);
        TestSupport.waitFor(() -> list.getCount() > list.getHeaderViewsCount());
        // Position getHeaderViewsCount() is the first real city row; header views occupy the
        // positions before it.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals("深圳市", text(a, R.id.city));
        type(a, R.id.phone, phone);
        code(server, a, R.id.get_verification, R.id.verification_code, phone);
        type(a, R.id.password, "abcdef");
        return a;
    }

    @Test
    public void registerWithCodeLogsInAndOpensMain() throws Exception {
        fill("13600136000").findViewById(R.id.register).performClick();
        assertEquals(MainActivity.class.getName(), next());
        assertEquals("13600136000", component().userManager().getUser().getPhone());
        assertTrue(server.account("13600136000").contains("440300"));
    }

    @Test
    public void termsWordsOpenTheTerms() throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView rule = (TextView) a.findViewById(R.id.text_register_rule);
        assertTrue(TestSupport.seen(rule));
        Spanned text = (Spanned) rule.getText();
        // The first clickable span in the rule text must cover exactly the bracketed terms title.
        // Calling its onClick directly must open WebActivity.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《注册条款和细则》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(rule);
        assertEquals(WebActivity.class.getName(), next());
    }

    @Test
    public void wrongCodeShowsBackendMessage() throws Exception {
        RegisterActivity a = fill("13500135000");
        // Chooses a code that always differs from the real one: a real "0000" yields "1111", and
        // anything else yields "0000".
        type(a, R.id.verification_code, server.lastCode("13500135000").equals("0000") ? "1111" : "0000");
        a.findViewById(R.id.register).performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast("验证码错误"));
        // A rejected code leaves no account on the backend.
        assertNull(server.account("13500135000"));
    }

    @Test
    public void codeButtonCountsDownSixtySeconds() throws Exception {
        RegisterActivity a = fill("13400134000");
        // fill already tapped the button, so the button turning disabled shows the countdown has
        // started.
        TestSupport.waitFor(() -> !a.findViewById(R.id.get_verification).isEnabled());
        // Either 59 or 60 is accepted, depending on whether the first tick has already run.
        assertTrue(text(a, R.id.get_verification).matches("(59|60)s"));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(text(a, R.id.get_verification).matches("(29|30)s"));
        // 30 plus 31 seconds gives 61 in total, past the 60-second countdown, so the button is
        // enabled again with its original label.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertTrue(a.findViewById(R.id.get_verification).isEnabled());
        assertEquals("获取验证码", text(a, R.id.get_verification));
    }
}
