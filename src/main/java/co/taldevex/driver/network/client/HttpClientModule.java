package co.taldevex.driver.network.client;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * Provides the interceptors that OkHttpClientFactory adds to the client after the logging one.
 */
public class HttpClientModule {

    public List<Interceptor> provideInterceptors() {
        return new ArrayList<>();
    }
}
