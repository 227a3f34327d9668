/*
 * Binds this device's push alias through JPush and reports each binding result to the backend log
 * API. start resumes push and posts the alias to the Handler as message 100, whose handling calls
 * setAlias with aliasCallback. On success the callback marks the alias as set in AccountStore. On
 * code 6002 it posts the same message again after ten seconds, and every outcome uploads a log
 * record. The Handler's message queue is the state that start, stop and the retry share, which is
 * why start and stop both clear message 100 first.
 */
package co.taldevex.driver.app.push;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import co.taldevex.driver.app.InstallationUtil;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.account.AccountStore;
import co.taldevex.driver.data.local.model.LogData;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.Response;

import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;

/**
 * JPush
 */
public class PushManager{
    /**
     * Serves as the Context for every JPush call and as the route to the app component's remote
     * log API.
     */
    private final TaldeVexApplication application;
    /**
     * Only written on a successful binding, through setAliasSet(true); failures leave it
     * unchanged.
     */
    private final AccountStore settings;

    private String alias = null;

    /**
     * Package-private, so instances come from PushManagerFactory.
     */
    PushManager(TaldeVexApplication application, AccountStore settings) {
        this.application = application;
        this.settings = settings;
    }

    public void stop() {
        // A pending 6002 retry is dropped, so the old alias is not bound again after logout.
        handler.removeMessages(100);
        JPushInterface.stopPush(application);
    }

    public void start(String alias) {
        JPushInterface.resumePush(application);
        // The alias is posted as message 100 so that the 6002 retry can reuse the same path. A retry
        // still pending for an earlier alias is dropped first.
        handler.removeMessages(100);
        handler.sendMessage(handler.obtainMessage(100, alias));
    }

    /**
     * Created without an explicit Looper, so messages run on the looper of the thread that
     * constructs this PushManager, and setAlias is called from there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 100 carries the alias string in obj; message 101 passes a null alias to
            // setAlias with the same callback.
            switch (msg.what) {
                case 100:
                    String alias = (String) msg.obj;
                    JPushInterface.setAlias(application, alias, aliasCallback);
                    break;
                case 101:
                    JPushInterface.setAlias(application, null, aliasCallback);
                    break;
                default:
                    break;
            }
        }
    };

    public void setAlias(String alias){
        this.alias = alias;
    }

    /**
     * Receives the alias as JPush reports it back, so a retry re-posts exactly the alias that was
     * attempted.
     */
    private TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    settings.setAliasSet(true);
                    timber.log.Timber.tag("PushManager").d("設置別名成功："+alias);
                    // The success record differs from the failure records by a third argument of 1
                    // rather than 0 and by carrying the bare alias. The upload runs on the io
                    // scheduler, and its empty onError means a failed upload does not affect the
                    // alias state.
                    application.getAppComponent().remoteServices().getCommonApi()
                            .uploadLog(new LogData(InstallationUtil.getInstallationId(application), 1, 1,
                                    JPushInterface.getRegistrationID(application), alias))
                            .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ErrorSubscriber<Response>() {
                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                    break;

                case 6002:
                    // Re-queues message 100 with a delay of 10 * 1000 ms, which is 10 s. Each
                    // further 6002 schedules another attempt, until stop or a new start removes
                    // the pending message.
                    handler.sendMessageDelayed(handler.obtainMessage(100, alias), 10 * 1000);
                    application.getAppComponent().remoteServices().getCommonApi()
                            .uploadLog(new LogData(InstallationUtil.getInstallationId(application), 1, 0,
                                    JPushInterface.getRegistrationID(application), "別名：" + alias + "错误码：" + code))
                            .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ErrorSubscriber<Response>() {
                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                    timber.log.Timber.tag("PushManager").d("設置別名失敗："+alias+" 錯誤碼："+code);
                    break;

                // Any other code is only logged and uploaded, with no retry, so the alias stays
                // unbound until start is called again.
                default:
                    application.getAppComponent().remoteServices().getCommonApi()
                            .uploadLog(new LogData(InstallationUtil.getInstallationId(application), 1, 0,
                                    JPushInterface.getRegistrationID(application), "別名：" + alias + "错误码：" + code))
                            .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ErrorSubscriber<Response>() {
                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                    timber.log.Timber.tag("PushManager").d("設置別名失敗："+alias+" 錯誤碼："+code);
                    break;
            }
        }
    };


}
