/*
 * Implements the login model on top of the remote services held by ComponentHolder. login and
 * getUser call the driver API and pass the result through ResponseTransformer. uploadPushToken
 * calls the common API and returns its Response without that transformer.
 */
package co.taldevex.driver.function.login;

import co.taldevex.driver.base.ComponentHolder;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.data.local.model.PushTokenData;
import co.taldevex.driver.data.remote.model.User;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.model.Response;

import rx.Observable;

class LoginModel extends ComponentHolder<RemoteServices, RemoteSource> implements LoginContract.Model {

    LoginModel(RemoteServices component, RemoteSource client) {
        super(component, client);
    }

    @Override
    public Observable<User> getUser() {
        return component.getDriverApi().getUserCenter().compose(new ResponseTransformer());
    }

    @Override
    public Observable<Long> login(AccountData accountData) {
        return component.getDriverApi().login(accountData).compose(new ResponseTransformer());
    }

    @Override
    public Observable<Response> uploadPushToken(PushTokenData data) {
        return component.getCommonApi().registerPushId(data);
    }

}
