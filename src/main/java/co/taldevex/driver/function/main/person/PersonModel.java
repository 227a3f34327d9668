/*
 * Supplies the driver's user data for the person screen. It asks the driver API for the
 * user-center response and unwraps it with ResponseTransformer, holding the remote services and
 * source through ComponentHolder.
 */
package co.taldevex.driver.function.main.person;

import co.taldevex.driver.base.ComponentHolder;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;
import co.taldevex.driver.data.remote.model.User;
import co.taldevex.driver.network.ResponseTransformer;

import rx.Observable;

public class PersonModel extends ComponentHolder<RemoteServices, RemoteSource> implements PersonContract.Model {
    public PersonModel(RemoteServices remoteServices, RemoteSource remoteSource) {
        super(remoteServices, remoteSource);
    }

    @Override
    public Observable<User> getUser() {
        return component.getDriverApi().getUserCenter()
                .compose(new ResponseTransformer());
    }
}
