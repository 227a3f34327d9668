/*
 * Builds the networking objects that this package's factories request: cookie store and jar, HTTP
 * cache, RxCache and its directory, Gson, the OkHttp client and Retrofit. Each factory calls one
 * create method and passes in what other providers return; for example, createRetrofit receives
 * the client that createOkHttpClient produced. The OkHttp client lives in a static field and is
 * built once per process. createRetrofit builds a new Retrofit on every call around whichever
 * client it is given.
 */
package co.taldevex.driver.network;

import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.network.cookie.PersistentCookieJar;
import co.taldevex.driver.network.cookie.PersistentCookieStore;
import co.taldevex.driver.util.FileUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.rx_cache.internal.RxCache;

import java.io.File;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class NetworkModule {
    private final String TAG = getClass().getSimpleName();

    /**
     * Supplies the Context for the cookie store and the cache directory.
     */
    private TaldeVexApplication application;

    public NetworkModule(TaldeVexApplication application) {
        this.application = application;
    }

    PersistentCookieJar createCookieJar(PersistentCookieStore cookieStore) {
        return new PersistentCookieJar(cookieStore);
    }

    PersistentCookieStore createCookieStore() {
        return new PersistentCookieStore(application);
    }

    /**
     * RxCache persists its records in the given directory, serialized with Gson through the
     * Jolyglot speaker.
     */
    RxCache createRxCache(File directory) {
        return new RxCache.Builder()
                .persistence(directory, new io.victoralbertos.jolyglot.GsonSpeaker());
    }

    /**
     * 通过配置生成OkHttpClient实例
     *
     * @return OkHttpClient
     */
    OkHttpClient createOkHttpClient(Cache cache, List<Interceptor> interceptors, PersistentCookieJar cookieJar) {
        // Double-checked locking on the class means only the first call builds the client. Later
        // calls return the same client and ignore their cache, interceptors and cookie jar
        // arguments.
        if (okHttpClient == null) {
            synchronized (NetworkModule.class) {
                if (okHttpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    // At level NONE the logging interceptor writes nothing, though it still sits
                    // first in the chain.
                    logging.setLevel(HttpLoggingInterceptor.Level.NONE);
                    //这个Interceptor打印日志信息
                    builder.addInterceptor(logging);
                    //添加传入的Interceptor
                    if (interceptors != null && interceptors.size() > 0) {
                        for (Interceptor interceptor : interceptors) {
                            builder.addInterceptor(interceptor);
                        }
                    }
                    // The socket factory and trust manager from these params are passed to the
                    // builder together.
                    SslContextFactory.SslParams sslParams = SslContextFactory.createSslParams(null, null, null);
                    okHttpClient = builder.cache(cache)
                            .sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager)
                            .hostnameVerifier(new HostnameVerifier() {
                                @Override
                                public boolean verify(String hostname, SSLSession session) {
                                    // Each host check is logged under the HTTPS tag and then
                                    // decided by the platform's default verifier.
                                    timber.log.Timber.tag("HTTPS").d("Check Host " + hostname);
                                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                                }
                            })
                            .cookieJar(cookieJar)
                            .build();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * Static, so every NetworkModule instance in the process shares one client.
     */
    private static OkHttpClient okHttpClient;

    /**
     * 带cache的Retrofit实例
     */
    Retrofit createRetrofit(OkHttpClient okHttpClient, Gson gson) {
        // Each call builds a new Retrofit under the same class lock that guards client creation.
        synchronized (NetworkModule.class) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "https://app.example"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
            return retrofit;
        }
    }

    File createRxCacheDir(File baseDir) {
        File dir = new File(baseDir, "RxCache");
        // FileUtils.createDir supplies the returned directory; CacheDirFactory rejects a null
        // result.
        return FileUtils.createDir(dir);
    }

    Cache createCache() {
        File cacheDir = application.getCacheDir();
        // 10 * 1024 * 1024 = 10,485,760 bytes, a 10 MiB cap on the HTTP response cache kept in the
        // app's cache directory.
        return new Cache(cacheDir, 10 * 1024 * 1024);
    }

    Gson createGson() {
        // Default Gson settings; this instance reaches Retrofit through GsonConverterFactory in
        // createRetrofit.
        return new GsonBuilder().create();
    }
}
