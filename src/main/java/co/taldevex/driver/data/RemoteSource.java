/*
 * Keeps a CacheProviders instance given at construction and implements ApiErrorListener, so it
 * fits ComponentHolder's client slot.
 */
package co.taldevex.driver.data;

import co.taldevex.driver.data.remote.cache.CacheProviders;
import co.taldevex.driver.network.ApiErrorListener;

/**
 * 数据源
 */

public class RemoteSource implements ApiErrorListener {

    private CacheProviders service;

    public RemoteSource(CacheProviders service) {
        this.service = service;
    }

}
