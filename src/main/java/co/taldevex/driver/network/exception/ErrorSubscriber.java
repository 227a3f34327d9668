/*
 * Turns an Rx stream's error into an android.os.Message posted on the default EventBus, so whoever
 * subscribes to Message events decides how to show it. Completion and items are ignored.
 */
package co.taldevex.driver.network.exception;

import android.os.Message;

import co.taldevex.driver.network.exception.model.APIException;

import java.io.IOException;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class ErrorSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

        // HttpException and IOException each post what 2 with arg1 2 and a fixed text. An
        // APIException posts what 2 with arg1 1 and the server's display message, or what 5 with
        // no text when the login has expired.
        if (e instanceof HttpException) {
            Message message = Message.obtain();
            message.what = 2;
            message.obj = "网络繁忙";
            message.arg1 = 2;
            EventBus.getDefault().post(message);
        } else if (e instanceof IOException) {
            Message message = Message.obtain();
            message.what = 2;
            message.obj = "网络连接超时";
            message.arg1 = 2;
            EventBus.getDefault().post(message);
        } else if (e instanceof APIException) {
            APIException apiException = (APIException) e;
            if (apiException.isLoginExpired()) {
                Message message = new Message();
                message.what = 5;
                EventBus.getDefault().post(message);
            } else {
                Message message = Message.obtain();
                message.what = 2;
                message.obj = apiException.getDisplayMessage();
                message.arg1 = 1;
                EventBus.getDefault().post(message);
            }
        } else {
            // Any other error posts nothing and is only logged under the tag "Exception", so no UI
            // feedback follows from it.
            Timber.tag("Exception").e(e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {

    }
}
