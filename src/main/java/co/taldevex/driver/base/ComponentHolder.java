/*
 * Holds a connectivity component and an error-listener client for one model, and drops both
 * references when release is called.
 */
package co.taldevex.driver.base;

import co.taldevex.driver.network.ApiErrorListener;
import co.taldevex.driver.network.ConnectivityListener;

/**
 * 组件管理类
 */

public class ComponentHolder<S extends ConnectivityListener, C extends ApiErrorListener> implements Releasable {

    protected S component;
    protected C client;

    public ComponentHolder(S component, C client) {
        this.component = component;
        this.client = client;
    }

    @Override
    public void release() {
        if (component != null) {
            component = null;
        }
        if (client != null) {
            client = null;
        }
    }

}
