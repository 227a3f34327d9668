package co.taldevex.driver.function.login;

import co.taldevex.driver.base.ComponentHolder;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.data.local.model.PushTokenData;
import co.taldevex.driver.data.remote.model.User;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.model.Response;

import rx.c_2;

/**
 * Remote calls for login. login and getUser pass through ResponseTransformer, while
 * uploadPushToken returns the Response unchanged.
 */
class LoginModel extends ComponentHolder<RemoteServices, RemoteSource> implements LoginContract.Model {

    LoginModel(RemoteServices component, RemoteSource client) {
        super(component, client);
    }

    @Override
    public c_2<User> getUser() {
        return component.getFileService().getUser().c(new ResponseTransformer());
    }

    @Override
    public c_2<Long> login(AccountData accountData) {
        return component.getFileService().login(accountData).c(new ResponseTransformer());
    }

    @Override
    public c_2<Response> uploadPushToken(PushTokenData data) {
        return component.getApiService().uploadPushToken(data);
    }

}
