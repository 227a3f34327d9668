/*
 * Bundles the two remote API objects passed in at construction and returns them unchanged through
 * getters. As a ConnectivityListener it fits the component slot of ComponentHolder.
 */
package co.taldevex.driver.data;

import co.taldevex.driver.data.remote.CommonApi;
import co.taldevex.driver.data.remote.DriverApi;
import co.taldevex.driver.network.ConnectivityListener;

/**
 * 远程接口
 */

public class RemoteServices implements ConnectivityListener {

    private CommonApi commonApi;
    private DriverApi driverApi;

    public RemoteServices(CommonApi commonApi, DriverApi driverApi) {
        this.commonApi = commonApi;
        this.driverApi = driverApi;
    }

    public CommonApi getCommonApi() {
        return commonApi;
    }

    public DriverApi getDriverApi() {
        return driverApi;
    }
}
