/*
 * Checks the settings, about, help, web and feedback screens under Robolectric, with the test
 * backend started once for the class. Most steps click a view and then read the next started
 * intent. webUrl takes that intent, asserts that it targets WebActivity and returns its url extra,
 * so repeated calls see the screens in click order. The push test reads one TextToSpeech shadow
 * across three pushes. The share test finds the dialog's GridView by searching the window's view
 * tree.
 */
package co.taldevex.driver.function.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import cn.jpush.android.api.JPushInterface;
import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.app.account.AccountStore;
import co.taldevex.driver.function.help.HelpActivity;
import co.taldevex.driver.function.setting.about.AboutActivity;
import co.taldevex.driver.function.setting.feedback.FeedbackActivity;
import co.taldevex.driver.function.web.WebActivity;

import static co.taldevex.driver.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestSupport.startBackend();
    }


    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next screen
     * started from that activity.
     */
    private static String webUrl(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    /**
     * Runs the queued main-looper work before clicking the view with the given id.
     */
    private static void click(Activity activity, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        activity.findViewById(id).performClick();
    }

    /**
     * Depth-first, pre-order search. It returns the view itself if it is a GridView, otherwise the
     * first GridView found among its children from index 0 up, or null when the tree holds none.
     */
    private static GridView grid(View view) {
        if (view instanceof GridView) return (GridView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView g = grid(((ViewGroup) view).getChildAt(i));
                if (g != null) return g;
            }
        return null;
    }

    /** O1: the switches change the stored settings, and the push receiver speaks a new order only with both on. */
    @Test
    public void switchesDecidePushVoice() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The store comes from the app component, so its values reflect what the switches wrote.
        AccountStore store = app().getAppComponent().accountStore();
        // Both switches start checked, and the three phases below depend on that.
        assertTrue(activity.switchOderPushOpen.isChecked() && activity.switchPushVoice.isChecked());
        app().getAppComponent().getVoiceHelper();
        // This one shadow is checked after every push. getLastSpokenText stays null until
        // something is spoken, so the second null check also covers the first push.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Addresses A and B from this order are what the final spoken text must contain.
        String order = "{\"orderId\":7,\"price\":50,\"sendAddress\":\"A\",\"takeAddress\":\"B\",\"targetDistance\":500,\"takeAddressCount\":1}";

        // Phase one: voice off, order push still on.
        activity.switchPushVoice.performClick();
        assertFalse(store.isPushVoiceOpen());
        // Each push carries the order as the message and messageType 1 in the extras. Idling the
        // main looper afterwards lets any work the receiver posted finish before the assert.
        JPushInterface.push(app(), false, "", order, "{\"messageType\":1}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(tts).getLastSpokenText());

        // Phase two: voice back on, order push off.
        activity.switchPushVoice.performClick();
        activity.switchOderPushOpen.performClick();
        assertTrue(store.isPushVoiceOpen());
        assertFalse(store.isOrderPushOpen());
        JPushInterface.push(app(), false, "", order, "{\"messageType\":1}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(tts).getLastSpokenText());

        // Phase three: both switches are on, so this push is spoken as "从A到B".
        activity.switchOderPushOpen.performClick();
        JPushInterface.push(app(), false, "", order, "{\"messageType\":1}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf(tts).getLastSpokenText().contains("从A到B"));
        // A newly built screen reads the switch state back, so the setting outlives the first
        // activity.
        assertTrue(Robolectric.buildActivity(SettingActivity.class).setup().get().switchOderPushOpen.isChecked());
    }

    /** O2: both share entries build a web page share and hand it to the WeChat SDK, made and registered with the app's id. */
    @Test
    public void shareGoesToWeChatSdk() throws Exception {
        ShadowLog.clear();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Positions 0 and 1 are the grid's two share entries. Each pass opens the dialog again.
        for (int position = 0; position < 2; position++) {
            click(activity, R.id.btn_share);
            assertTrue(activity.dialog.isShowing());
            GridView grid = grid(activity.getWindow().getDecorView());
            assertEquals(2, grid.getAdapter().getCount());
            // performItemClick gets the row view built by the adapter, the position, and an id of
            // position + 1.
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position + 1);
            // Advancing the main looper by one second lets the dialog's dismissal run before it is
            // checked.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertFalse(activity.dialog.isShowing());
        }
        String log = TestSupport.weChatSdkLog();
        // split yields three pieces when "sendReq" occurs exactly twice with text after the last
        // match, one match per share. The whole log is the failure message.
        assertTrue(log, log.contains("appId = YOUR_WECHAT_APP_ID") && log.contains("register app") && log.split("sendReq").length == 3);
        // No intent was started, so neither share left through another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** O3 rate, O4 terms, O5 about: the market page of the app, the terms page, the version and the site link. */
    @Test
    public void rateTermsAndAbout() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The package manager's versionName is the expected text on both the settings and the
        // about screen.
        String version = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        assertEquals(version, activity.textVersionName.getText().toString());
        click(activity, R.id.btn_feed_back);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=co.taldevex.driver"), market.getData());
        click(activity, R.id.btn_service_terms);
        assertTrue(webUrl(activity).endsWith("/Wap/Help/termsService"));
        click(activity, R.id.btn_about);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        // The about screen is built from the very intent the settings screen started.
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals(version, ((TextView) aboutActivity.findViewById(R.id.text_version_name)).getText().toString());
        click(aboutActivity, R.id.link_office_web);
        assertEquals("http://www.freight.example", webUrl(aboutActivity));
    }

    /** O6: each help page opens WebActivity on its address; O7: WebActivity loads the address it is given. */
    @Test
    public void helpPagesOpenWebActivity() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        click(help, R.id.btn_charge_standard);
        // Clicks and webUrl calls alternate, so each url belongs to the button just clicked.
        String charge = webUrl(help);
        click(help, R.id.btn_taking_order_step);
        String steps = webUrl(help);
        click(help, R.id.btn_driver_standard);
        String rules = webUrl(help);
        assertTrue(charge.endsWith("/chargesA") && steps.endsWith("/orderProcess") && rules.endsWith("/driverSpecification"));

        // Starts WebActivity directly with the order-steps url, as the help screen would.
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app(), WebActivity.class).putExtra("url", steps)).setup().get();
        WebView view = (WebView) web.findViewById(R.id.webView);
        // The url the shadow last loaded equals the url extra.
        assertEquals(steps, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
    }

    /** O8: the feedback screen opens with its layout. */
    @Test
    public void feedbackOpens() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // A first child under android.R.id.content shows that a layout was set.
        assertNotNull(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}
