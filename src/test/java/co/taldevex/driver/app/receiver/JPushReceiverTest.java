/*
 * Robolectric tests of how the app handles JPush messages and notification taps, against a backend
 * server started once per class. Pushes are fed in with JPushInterface.push, carrying the order
 * JSON as the message and the messageType in the extras. The tests then read what Robolectric's
 * TextToSpeech shadow last spoke, the notifications that were posted, and the activities that were
 * started. They cover which pushes are spoken, with the voice switch on or off, and that an
 * assigned order cuts in. They also cover that a failed utterance is not retried, that a kick
 * aimed at this device logs the user out, and the routes taken from an opened notification and
 * from the crash screen.
 */
package co.taldevex.driver.app.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Collections;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.app.InstallationUtil;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.data.remote.model.User;
import co.taldevex.driver.function.bug.BugReportActivity;
import co.taldevex.driver.function.login.LoginActivity;
import co.taldevex.driver.function.message.MessageDetailActivity;
import co.taldevex.driver.function.welcome.WelcomeActivity;

import static co.taldevex.driver.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    /**
     * The tests read these fields: targetDistance 2500 is spoken as 2.5, takeAddressCount 2 is the
     * address count in the sentence, and price 120.0 and vehicleName make the notification title.
     */
    private static final String ORDER = "{\"orderId\":20001,\"price\":120.0,\"vehicleName\":\"小货车\",\"sendAddress\":\"A\","
            + "\"takeAddress\":\"B\",\"takeAddressCount\":2,\"targetDistance\":2500}";

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestSupport.startBackend();
    }

    /**
     * Logs in on the backend, then saves the user locally. The backend session and the stored user
     * are both needed for the app to act as logged in.
     */
    private static void logIn() {
        AppComponent component = app().getAppComponent();
        component.remoteServices().getDriverApi().login(new AccountData("13800138000", "123456", "device")).toBlocking().first();
        User user = new User();
        user.setPhone("13800138000");
        component.userManager().saveUser(user);
    }

    /**
     * Returns null until a TextToSpeech exists, or after its last text has been cleared.
     */
    private static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? null : shadowOf(tts).getLastSpokenText();
    }

    @Test
    public void registrationIdIsSentForLoggedInUser() throws Exception {
        logIn();
        JPushInterface.init(app());
        String id = JPushInterface.getRegistrationID(app());
        // Passes once the backend's record for the account holds the registration id that JPush
        // gave this app.
        TestSupport.waitFor(() -> server.account("13800138000").contains(id));
    }

    @Test
    public void newOrderPushIsSpokenOnlyWithVoiceOn() throws Exception {
        // Marks the app's own process as cached, so the app sees itself as running in the
        // background when the push arrives.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), android.os.Process.myPid(), null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        // Called only for its effect: it creates the voice helper and its TextToSpeech before any
        // push arrives.
        app().getAppComponent().getVoiceHelper();
        JPushInterface.push(app(), false, "", ORDER, "{\"messageType\":1}");
        TestSupport.waitFor(() -> spoken() != null);
        assertTrue(spoken(), spoken().startsWith("有新订单,距您2.5公里,从A到B,共2个收货地址"));
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The title is the currency sign, the price 120.0, then the vehicle name in brackets, all
        // taken from ORDER.
        assertEquals("￥120.0(小货车)", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));

        app().getAppComponent().accountStore().setPushVoiceOpen(false);
        app().getAppComponent().getVoiceHelper().stop();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isStopped());
        // Clearing the last text makes spoken() return null, so the null below means nothing was
        // spoken for the second push.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).clearLastSpokenText();
        JPushInterface.push(app(), false, "", ORDER, "{\"messageType\":1}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(spoken());
    }

    @Test
    public void assignedOrderCutsInAndLaterPushesAreStillSpoken() throws Exception {
        app().getAppComponent().getVoiceHelper();
        JPushInterface.push(app(), false, "", ORDER, "{\"messageType\":1}");
        // The type 2 push follows the type 1 push at once; the wait passes only if its sentence is
        // the one spoken last.
        JPushInterface.push(app(), false, "", ORDER, "{\"messageType\":2}");
        TestSupport.waitFor(() -> spoken() != null && spoken().startsWith("系统给您指派了新订单,距您2.5公里,从A到B"));
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).clearLastSpokenText();
        // After a cut-in, a further new-order push must still be spoken, so the speech queue is
        // not left stuck.
        JPushInterface.push(app(), false, "", ORDER, "{\"messageType\":1}");
        TestSupport.waitFor(() -> spoken() != null && spoken().startsWith("有新订单"));
    }

    /** TextToSpeech whose engine fails the next texts, as iFlytek's cloud engine does without network. */
    @Implements(TextToSpeech.class)
    public static class FailingTts extends ShadowTextToSpeech {
        /**
         * The number of speak calls still to fail. The comparison uses the value before the
         * decrement: with 1, the first call sees 1 and fails, and the second sees 0 and speaks.
         * The count keeps dropping below zero, so every later call speaks.
         */
        static int failures;

        @Implementation
        @Override
        protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
            if (failures-- <= 0) return super.speak(text, queueMode, params, utteranceId);
            // The error arrives on the main looper, as an engine's callback would. SUCCESS tells
            // the caller that the text was taken.
            new Handler(Looper.getMainLooper()).post(() -> getUtteranceProgressListener().onError(utteranceId));
            return TextToSpeech.SUCCESS;
        }
    }

    @Test
    @Config(shadows = FailingTts.class)
    public void pushWhoseSpeechFailsIsDroppedAndTheNextIsSpoken() throws Exception {
        app().getAppComponent().getVoiceHelper();
        FailingTts.failures = 1;
        JPushInterface.push(app(), false, "", ORDER, "{\"messageType\":1}");
        // Delivers the error for the first push before the second one arrives.
        shadowOf(Looper.getMainLooper()).idle();
        JPushInterface.push(app(), false, "", ORDER, "{\"messageType\":1}");
        TestSupport.waitFor(() -> spoken() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Only texts that reach the real speak are listed, so a size of 1 shows the failed text
        // was never sent again.
        assertEquals(1, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().size());
    }

    @Test
    public void kickForThisDeviceLogsOut() throws Exception {
        logIn();
        // The kick names this device by its installation id in mobileNo.
        String kick = "{\"mobileNo\":\"" + InstallationUtil.getInstallationId(app()) + "\"}";
        JPushInterface.push(app(), false, "", kick, "{\"messageType\":5}");
        TestSupport.waitFor(() -> app().getAppComponent().userManager().getUser() == null);
        // Logout clears the stored user and opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openedMessageGoesToDetailWhenUiRuns() throws Exception {
        // A set-up welcome screen makes the UI count as running. Clearing then drops the starts it
        // made itself.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(app()).clearNextStartedActivities();
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageType\":4,\"messageId\":7}");
        new JPushReceiver().onReceive(app(), opened);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        // The messageId 7 from the extras arrives at the detail screen as a long.
        assertEquals(7L, next.getLongExtra(MessageDetailActivity.EXTRA_MESSAGE_ID, 0));
    }

    @Test
    public void crashScreenRestartsFromSplash() throws Exception {
        BugReportActivity activity = Robolectric.buildActivity(BugReportActivity.class).setup().get();
        // The restart icon on the crash screen has to start the welcome screen.
        activity.findViewById(co.taldevex.driver.R.id.icon_restart_app).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
