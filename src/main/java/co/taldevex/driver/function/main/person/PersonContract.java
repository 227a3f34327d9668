/*
 * Pairs the person screen's Model, which yields the user as an Observable and can be released,
 * with a View that shows that user and supplies RxPermissions for permission requests.
 */
package co.taldevex.driver.function.main.person;

import co.taldevex.driver.base.BaseView;
import co.taldevex.driver.base.Releasable;
import co.taldevex.driver.data.remote.model.User;

import rx.Observable;

interface PersonContract {
    interface Model extends Releasable {
        Observable<User> getUser();
    }

    interface View extends BaseView {
        void showUser(User user);

        com.tbruyelle.rxpermissions.RxPermissions getRxPermissions();
    }
}
