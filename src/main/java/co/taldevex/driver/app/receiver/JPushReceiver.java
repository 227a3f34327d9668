/*
 * Handles JPush broadcasts for the driver app, choosing a path first by intent action and then by
 * the message type read from the push extras JSON. Registration IDs go to the server when a user
 * is logged in and are saved locally otherwise. Custom messages are parsed into order, assignment,
 * time-change, status-change or kick models, then spoken aloud, shown as a system notification or
 * posted on the default EventBus for open screens. Received and opened notifications post UI
 * events or open a detail, main or welcome screen, with the welcome screen used when no activity
 * is alive.
 */
package co.taldevex.driver.app.receiver;

import timber.log.Timber;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.InstallationUtil;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.data.local.model.ActionKick;
import co.taldevex.driver.data.local.model.AssignOrder;
import co.taldevex.driver.data.local.model.OrderChangedData;
import co.taldevex.driver.data.local.model.OrderUseTimeChange;
import co.taldevex.driver.data.local.model.PushExtraData;
import co.taldevex.driver.data.local.model.PushTokenData;
import co.taldevex.driver.data.remote.model.OrderMinInfo;
import co.taldevex.driver.function.login.LoginActivity;
import co.taldevex.driver.function.main.MainActivity;
import co.taldevex.driver.function.main.recruit.RecruitDetailActivity;
import co.taldevex.driver.function.message.MessageDetailActivity;
import co.taldevex.driver.function.welcome.WelcomeActivity;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.Response;

import com.blankj.utilcode.utils.AppUtils;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends BroadcastReceiver {
    /**
     * These are constant variables, so they can serve as case labels in onReceive; each must equal
     * the message type sent in the push extras.
     */
    private final int typeOrder = 1; //推送类型：新订单提醒_1
    private final int typeAssignOrder = 2; //推送类型：系统派单提醒_2
    private final int typeOrderChanged = 3; //推送类型：订单状态变更通知_3
    private final int typeMessage = 4; //推送类型：消息提醒_4
    private final int typeKick = 5; //推送类型：别人登录导致本人下线通知_5
    private final int typeUseTimeChanged = 6; //推送类型：订单的用车时间改变提醒_6
    private final int typeNotice = 7; //推送类型：通知提醒_7
    private final int typeRecruit = 8; //推送类型: 招募_8

    /**
     * Posts a default-sound notification that opens WelcomeActivity whatever the order, and
     * dismisses itself when tapped. The order ID is cast to int, keeping only its low 32 bits, and
     * used as the notification ID, so a second push for the same order replaces the first instead
     * of adding another.
     */
    private void showNotification (long orderId, String title, String content, Context context){
        Intent intent = new Intent(context, WelcomeActivity.class);
        // Request code 0 and no flags make every notification from here share one PendingIntent
        // for the same target.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(content);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setAutoCancel(true);
        notificationManager.notify((int)orderId, mBuilder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Assumes the application class is TaldeVexApplication; any other class makes this cast
        // throw.
        TaldeVexApplication application = (TaldeVexApplication)context.getApplicationContext();

        // Title, content and extras are read the same way for every action; for custom messages,
        // content holds the JSON body that each case below parses into its own model.
        Bundle bundle = intent.getExtras();
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Timber.tag("Receiver").d("Title: " + title + ",Message: " + content + ",Extras: " + extras);

        // 根据extra判断推送的类型
        PushExtraData pushExtraData = TaldeVexApplication.getInstance().getAppComponent()
                .getJsonConverter().fromJson(extras, PushExtraData.class);

        // The parsed pushExtraData is read only in the message and notification branches; the
        // registration branch works from the bundle alone.
        if (intent.getAction().equals(JPushInterface.ACTION_REGISTRATION_ID)) {
            String registrationID = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);

            Timber.tag("Receiver").d("Registration: " + registrationID);

            // With a user logged in, the ID is registered with the server at once on an io thread,
            // and the empty onError drops any failure; with no user, the ID is kept in the account
            // store.
            if (application.getAppComponent().userManager().getUser() != null) {
                application.getAppComponent().remoteServices().getCommonApi()
                        .registerPushId(new PushTokenData(1, registrationID))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.schedulers.Schedulers.io())
                        .subscribe(new ErrorSubscriber<Response>() {
                            @Override
                            public void onError(Throwable e) {}
                        });
            } else {
                application.getAppComponent().accountStore().savePushToken(registrationID);
            }
        } else if (intent.getAction().equals(JPushInterface.ACTION_MESSAGE_RECEIVED)) {

            // Each case parses content into the model for its type; types with no case here, such
            // as message, notice and recruit, are ignored for custom messages.
            switch (pushExtraData.getMessageType()) {

                case typeOrder:
                    OrderMinInfo orderminInfo = TaldeVexApplication.getInstance().getAppComponent()
                            .getJsonConverter().fromJson(content, OrderMinInfo.class);

                    // The system notification appears only when the app is in the background,
                    // while the EventBus post at the end of this case happens either way so an
                    // open screen can show the order.
                    if (!AppUtils.isAppForeground(context)) {
                        showNotification(orderminInfo.getOrderId(),
                                "￥" + orderminInfo.getPrice() + "(" + orderminInfo.getVehicleName() + ")",
                                orderminInfo.getSendAddress() + ">" + orderminInfo.getTakeAddress(),
                                context);
                    }

                    //返回是否在接单广播
                    if (application.getAppComponent().accountStore().isOrderPushOpen()) {
                        // Speech needs both the order push setting and the voice setting turned
                        // on.
                        if (application.getAppComponent().accountStore().isPushVoiceOpen()) {
                            String pushTitle = "";
                            String pushContent = "";
                            String takeDistanceUnit = "米";
                            double takeDistance = 0;

                            // Distances above 1000 are spoken in 公里 (kilometres), anything else in
                            // 米 (metres).
                            if (orderminInfo.getTargetDistance() > 1000) {
                                takeDistanceUnit = "公里";
                            }

                            if (orderminInfo.getTargetDistance() > 1000) {
                                // Dividing by 1000 and formatting with #.00 rounds to two
                                // decimals, and parsing back to double drops trailing zeros from
                                // the spoken text; for a floating distance of 1500 this gives
                                // "1.50", then 1.5, read as 1.5公里.
                                DecimalFormat df = new DecimalFormat("#.00");
                                takeDistance = Double.parseDouble(df.format((orderminInfo.getTargetDistance() / 1000)));
                            } else {
                                takeDistance = orderminInfo.getTargetDistance();
                            }

                            // Both branches use the same title; with more than one delivery
                            // address the spoken text also gives the address count.
                            if (orderminInfo.getTakeAddressCount() > 1) {
                                pushTitle = "有新订单";
                                pushContent = ",距您" + takeDistance + takeDistanceUnit + ",从" +
                                        orderminInfo.getSendAddress() + "到" + orderminInfo.getTakeAddress() + ",共"
                                        + orderminInfo.getTakeAddressCount() + "个收货地址";
                            } else {
                                pushTitle = "有新订单";
                                pushContent = ",距您" + takeDistance + takeDistanceUnit + ",从" +
                                        orderminInfo.getSendAddress() + "到" + orderminInfo.getTakeAddress();
                            }
                            application.getAppComponent().getVoiceHelper().speak(pushTitle + pushContent);
                        }
                    }

                    //发送推送事件
                    EventBus.getDefault().post(orderminInfo);
                    break;
                // Unlike a new order, speech comes before the notification, and the order itself
                // is posted only when the app is in the foreground.
                case typeAssignOrder:
                    AssignOrder assignOrder = TaldeVexApplication.getInstance().getAppComponent()
                            .getJsonConverter().fromJson(content, AssignOrder.class);

                    if (application.getAppComponent().accountStore().isOrderPushOpen()) {
                        if (application.getAppComponent().accountStore().isPushVoiceOpen()) {
                            String takeDistanceUnit = "米";
                            double takeDistance = 0;
                            if (assignOrder.getTargetDistance() > 1000) {
                                takeDistanceUnit = "公里";
                            }

                            if (assignOrder.getTargetDistance() > 1000) {
                                DecimalFormat df = new DecimalFormat("#.00");
                                takeDistance = Double.parseDouble(df.format((assignOrder.getTargetDistance() / 1000)));
                            } else {
                                // Below 1000 the metre value is also rounded to two decimals here,
                                // whereas the new-order case speaks it unrounded.
                                DecimalFormat df = new DecimalFormat("#.00");
                                takeDistance = Double.parseDouble(df.format(assignOrder.getTargetDistance()));
                            }

                            String pushTitle = "";
                            String pushContent = "";

                            if (assignOrder.getTakeAddressCount() > 1) {
                                pushTitle = "系统给您指派了新订单";
                                pushContent = ",距您" + takeDistance + takeDistanceUnit + ",从" + assignOrder.getSendAddress() + "到" +
                                        assignOrder.getTakeAddress() + ",共" + assignOrder.getTakeAddressCount() + "个收货地址";
                            } else {
                                pushTitle = "系统给您指派了新订单";
                                pushContent = ",距您" + takeDistance + takeDistanceUnit + ",从" + assignOrder.getSendAddress() + "到" +
                                        assignOrder.getTakeAddress();
                            }
                            // Stopping first cuts off any announcement already playing, so the
                            // assignment is heard at once.
                            application.getAppComponent().getVoiceHelper().stop();
                            application.getAppComponent().getVoiceHelper().speak(pushTitle + pushContent);
                        }
                    }

                    if (!AppUtils.isAppForeground(context)) {
                        showNotification(
                                assignOrder.getOrderId(),
                                "￥" + assignOrder.getPrice() + "(" + assignOrder.getVehicleName() + ")",
                                assignOrder.getSendAddress() + ">" + assignOrder.getTakeAddress(),
                                context);
                    } else {
                        EventBus.getDefault().post(assignOrder);
                    }
                    // Posted whether or not the app is in the foreground.
                    EventBus.getDefault().post(new EventTypes.PushEvent());
                    break;

                case typeUseTimeChanged:
                    //订单的用车时间改变提醒_6
                    OrderUseTimeChange useTimeChange = TaldeVexApplication.getInstance().getAppComponent()
                            .getJsonConverter().fromJson(content, OrderUseTimeChange.class);
                    // The change is only logged and posted; subscribers decide what to do with it.
                    Timber.tag("Receiver").d("订单用车状态变更：" + useTimeChange.getOrderId() + " 是否马上用车：" + useTimeChange.getIsNowUse());
                    EventBus.getDefault().post(useTimeChange);
                    break;

                case typeOrderChanged:
                    //订单状态变更提醒_3
                    OrderChangedData orderChangedData = TaldeVexApplication.getInstance().getAppComponent()
                            .getJsonConverter().fromJson(content, OrderChangedData.class);
                    // Event type 66 posts ToggleEvent(true) in place of the status data, every
                    // other type posts the parsed data, and a TipEvent follows in both cases.
                    if (orderChangedData.getEventType() == 66) {
                        EventBus.getDefault().post(new EventTypes.ToggleEvent(true));
                    } else {
                        Timber.tag("Receiver").d("订单状态变更：" + orderChangedData.getOrderId() + "状态：" + orderChangedData.getOrderStatus());
                        EventBus.getDefault().post(orderChangedData);
                    }
                    EventBus.getDefault().post(new EventTypes.TipEvent());
                    break;

                case typeKick:
                    //被挤下线
                    ActionKick actionKick = TaldeVexApplication.getInstance().getAppComponent()
                            .getJsonConverter().fromJson(content, ActionKick.class);
                    // Only the device whose installation ID equals the kicked mobile number logs
                    // out; on any other device this push does nothing.
                    String myMobileId = InstallationUtil.getInstallationId(context);
                    if (myMobileId.equals(actionKick.getMobileNo())) {
                        // Activities are finished before logout, and the login screen opens with
                        // FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity
                        // from a non-activity context such as this receiver.
                        application.getAppComponent().activityStack().finishAllActivities();
                        application.getAppComponent().userManager().logout();
                        Intent loginIntent = new Intent(context, LoginActivity.class);
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(loginIntent);
                        application.getAppComponent().activityStack().showToast("您的账号在其他设备登录", 1);
                    }
                    break;

                default:
                    break;

            }

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // For notifications JPush displays itself, the message, notice and recruit types each
            // post one UI event; other types post nothing.
            switch (pushExtraData.getMessageType()) {
                case typeMessage:
                    EventBus.getDefault().post(new EventTypes.TipEvent());
                    break;
                case typeNotice:
                    EventBus.getDefault().post(new EventTypes.JumpEvent());
                    break;
                case typeRecruit:
                    EventBus.getDefault().post(new EventTypes.BackEvent());
                    break;
                default:
                    break;
            }
        } else if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_OPENED)) {
            // When the user taps a notification and no activity is on the stack, every type opens
            // WelcomeActivity instead of its target screen.
            switch (pushExtraData.getMessageType()) {

                case typeMessage:
                    // 打开自定义的Activity
                    if (application.getActivityStack().getActivityCount() == 0) {
                        Intent i = new Intent(context, WelcomeActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else {
                        Intent i = new Intent(context, MessageDetailActivity.class);
                        // The message ID from the push extras selects the message to show.
                        i.putExtra(MessageDetailActivity.EXTRA_MESSAGE_ID, pushExtraData.getMessageId());
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                    break;

                case typeRecruit:
                    if (application.getActivityStack().getActivityCount() == 0) {
                        Intent i = new Intent(context, WelcomeActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else {
                        Intent recruitIntent = new Intent(context, RecruitDetailActivity.class);
                        // The recruit screen gets the ID under the literal key RecruitId, and a
                        // CancelEvent is posted after that screen starts.
                        recruitIntent.putExtra("RecruitId", pushExtraData.getMessageId());
                        recruitIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(recruitIntent);
                        EventBus.getDefault().post(new EventTypes.CancelEvent());
                    }
                    break;

                default:
                    if (application.getActivityStack().getActivityCount() == 0) {
                        Intent i = new Intent(context, WelcomeActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else {
                        // Any other type, including types with no case in the
                        // received-notification switch, just brings up MainActivity.
                        Intent i = new Intent(context, MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                    break;
            }

        }
    }
}
