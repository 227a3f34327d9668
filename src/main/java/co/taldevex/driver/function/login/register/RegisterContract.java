/*
 * Defines the two sides the registration presenter talks to. View receives countdown and city-list
 * callbacks on the screen. Model exposes the network calls as RxJava Observables and extends
 * Releasable.
 */
package co.taldevex.driver.function.login.register;

import co.taldevex.driver.data.local.model.PushTokenData;
import co.taldevex.driver.data.local.model.RegisterData;
import co.taldevex.driver.data.remote.model.SupportCity;
import co.taldevex.driver.data.remote.model.User;
import co.taldevex.driver.base.BaseView;
import co.taldevex.driver.base.Releasable;
import co.taldevex.driver.network.exception.model.Response;

import java.util.List;

import rx.Observable;

public interface RegisterContract {
    /** Hook run before a registration request is sent; there is nothing to prepare. */
    static void beforeRegister() {
    }

    interface View extends BaseView {
        /**
         * The argument is a duration in milliseconds; RegisterPresenter passes 60000.
         */
        void startCountDown(int millis);

        void showCities(List<SupportCity> cities);
    }

    interface Model extends Releasable {
        Observable<Response> sendVerificationCode(String phone);

        /**
         * Emits the new user's id, which RegisterPresenter stores before fetching the user.
         */
        Observable<Long> register(RegisterData data);

        Observable<User> getUser();

        Observable<List<SupportCity>> getSupportCities();

        Observable<Response> pushToken(PushTokenData pushToken);
    }
}
