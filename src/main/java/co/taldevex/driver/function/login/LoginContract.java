/*
 * Defines the two sides the login presenter talks to. Beyond the base view, the view can show the
 * disabled-account dialog and supply the permission helper. The model is releasable and returns
 * observables for logging in, fetching the user and uploading a push token.
 */
package co.taldevex.driver.function.login;

import co.taldevex.driver.base.BaseView;
import co.taldevex.driver.base.Releasable;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.data.local.model.PushTokenData;
import co.taldevex.driver.data.remote.model.User;
import co.taldevex.driver.network.exception.model.Response;

import rx.Observable;

public interface LoginContract {

   interface View extends BaseView {
        void showAccountDisabledDialog();
        com.tbruyelle.rxpermissions.RxPermissions getLifecycleProvider();
    }

    interface Model extends Releasable {
        /**
         * The emitted Long is what the presenter stores as the user id.
         */
        Observable<Long> login(AccountData accountData);
        Observable<User> getUser();
        Observable<Response> uploadPushToken(PushTokenData data);
    }

}
