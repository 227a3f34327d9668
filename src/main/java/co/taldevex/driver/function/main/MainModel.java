/*
 * Model for the main screen. It only hands the remote services and the remote source to
 * ComponentHolder and adds no behaviour of its own.
 */
package co.taldevex.driver.function.main;

import co.taldevex.driver.base.ComponentHolder;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

public class MainModel extends ComponentHolder<RemoteServices, RemoteSource>
        implements MainContract.Model {
    public MainModel(RemoteServices remote, RemoteSource local) {
        super(remote, local);
    }
}
