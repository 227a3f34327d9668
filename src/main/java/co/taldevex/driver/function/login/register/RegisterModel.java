/*
 * Registration data layer: each method maps one screen action to one remote call on the component
 * kept by ComponentHolder. Streams passed through ResponseTransformer emit only the envelope's
 * data, or fail with APIException when the code is not "200". Raw streams emit the whole Response,
 * so their callers must check the code themselves.
 */
package co.taldevex.driver.function.login.register;

import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;
import co.taldevex.driver.data.local.model.PushTokenData;
import co.taldevex.driver.data.local.model.RegisterData;
import co.taldevex.driver.data.remote.model.SupportCity;
import co.taldevex.driver.data.remote.model.User;
import co.taldevex.driver.base.ComponentHolder;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.model.Response;

import java.util.List;

import rx.Observable;

/**
 * getUser, register and getSupportCities go through getDriverApi with ResponseTransformer
 * applied. pushToken and sendVerificationCode use getCommonApi and return the raw Response.
 */
class RegisterModel extends ComponentHolder<RemoteServices, RemoteSource> implements RegisterContract.Model {

    RegisterModel(RemoteServices apiServices, RemoteSource local) {
        super(apiServices, local);
    }

    @Override
    public Observable<User> getUser() {
        // A failure here carries the server code in APIException, and isLoginExpired is true when
        // that code is "401".
        return component.getDriverApi().getUserCenter().compose(new ResponseTransformer<>());
    }

    @Override
    public Observable<Response> pushToken(PushTokenData pushToken) {
        // Untransformed, so a non-200 code arrives as a normal emission rather than an error.
        return component.getCommonApi().registerPushId(pushToken);
    }

    @Override
    public Observable<Long> register(RegisterData data) {
        // Emits the Long payload of the register envelope.
        return component.getDriverApi().register(data).compose(new ResponseTransformer<>());
    }

    @Override
    public Observable<Response> sendVerificationCode(String phone) {
        // The first argument is fixed at 1 for every request from this screen.
        return component.getCommonApi().verify(1, phone);
    }

    @Override
    public Observable<List<SupportCity>> getSupportCities() {
        // If the envelope's data is null, null is emitted, because RxJava 1 map passes it through;
        // callers should expect a null or empty list.
        return component.getDriverApi().getSupportCities().compose(new ResponseTransformer<>());
    }
}
