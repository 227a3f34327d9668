package co.taldevex.driver.function.login;

import co.taldevex.driver.base.BaseView;
import co.taldevex.driver.base.Releasable;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.data.local.model.PushTokenData;
import co.taldevex.driver.data.remote.model.User;
import co.taldevex.driver.network.exception.model.Response;

import rx.c_2;

public interface LoginContract {

   /**
    * View calls the login presenter needs beyond BaseView.
    */
   interface View2 extends BaseView {
        void showAccountDisabledDialog();
        com.b.a.b getLifecycleProvider();
    }

    interface Model extends Releasable {
        /**
         * login emits the user id. The presenter calls getUser and uploadPushToken only after it
         * succeeds.
         */
        c_2<Long> login(AccountData accountData);
        c_2<User> getUser();
        c_2<Response> uploadPushToken(PushTokenData data);
    }

}
