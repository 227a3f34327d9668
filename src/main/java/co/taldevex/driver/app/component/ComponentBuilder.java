/*
 * Wires the app graph with Dagger's Provider, Factory and DoubleCheck types: initialize turns each
 * module method or factory into a Provider, and the accessors call get on those Providers. Most
 * providers are wrapped in DoubleCheck, so the first get builds the object and later calls return
 * it, while plain Factory providers call the module again on each get. Providers feed one another,
 * so the HTTP stack sits under one Retrofit, and the UserManager gets the same cookie jar,
 * TraceManager and AccountStore that are handed out here. A Builder collects the modules and
 * refuses to build without the four required ones.
 */
package co.taldevex.driver.app.component;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.account.AccountStore;
import co.taldevex.driver.app.push.PushManager;
import co.taldevex.driver.app.push.PushManagerFactory;
import co.taldevex.driver.app.speech.VoiceManager;
import co.taldevex.driver.app.speech.VoiceManagerFactory;
import co.taldevex.driver.app.trace.LBSTraceClientFactory;
import co.taldevex.driver.app.trace.TraceFactory;
import co.taldevex.driver.app.trace.TraceManager;
import co.taldevex.driver.app.trace.TraceManagerFactory;
import co.taldevex.driver.app.trace.TraceModule;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteServicesFactory;
import co.taldevex.driver.data.RemoteSource;
import co.taldevex.driver.data.RemoteSourceFactory;
import co.taldevex.driver.data.UserManager;
import co.taldevex.driver.data.UserManagerFactory;
import co.taldevex.driver.data.remote.ApiModule;
import co.taldevex.driver.data.remote.CommonApi;
import co.taldevex.driver.data.remote.CommonApiFactory;
import co.taldevex.driver.data.remote.DriverApi;
import co.taldevex.driver.data.remote.DriverApiFactory;
import co.taldevex.driver.data.remote.cache.CacheProviderFactory;
import co.taldevex.driver.data.remote.cache.CacheProviderModule;
import co.taldevex.driver.data.remote.cache.CacheProviders;
import co.taldevex.driver.network.CacheDirFactory;
import co.taldevex.driver.network.CacheFactory;
import co.taldevex.driver.network.CookieJarFactory;
import co.taldevex.driver.network.CookieStoreFactory;
import co.taldevex.driver.network.GsonFactory;
import co.taldevex.driver.network.NetworkModule;
import co.taldevex.driver.network.OkHttpClientFactory;
import co.taldevex.driver.network.RetrofitFactory;
import co.taldevex.driver.network.RxCacheFactory;
import co.taldevex.driver.network.client.HttpClientModule;
import co.taldevex.driver.network.cookie.PersistentCookieJar;
import co.taldevex.driver.network.cookie.PersistentCookieStore;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechSynthesizer;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.rx_cache.internal.RxCache;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app component's graph: each app service is built once, on first use, from the modules given to
 * the builder.
 */
public final class ComponentBuilder implements AppComponent {
  private Provider<TaldeVexApplication> applicationProvider;
  private Provider<ActivityStack> activityStackProvider;
  /**
   * Memoized, so one AccountStore is shared by accountStore(), the PushManager and the
   * UserManager.
   */
  private Provider<AccountStore> accountStoreProvider;
  private Provider<File> baseDirProvider;
  /**
   * Kept as a field because both the OkHttpClient and the UserManager take it, and both get the
   * same memoized jar.
   */
  private Provider<PersistentCookieJar> cookieJarProvider;
  /**
   * The same memoized Gson backs Retrofit and getJsonConverter.
   */
  private Provider<Gson> gsonProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<RemoteServices> remoteServicesProvider;
  private Provider<RemoteSource> remoteSourceProvider;
  private Provider<TraceManager> traceManagerProvider;
  private Provider<UserManager> userManagerProvider;
  private Provider<VoiceManager> voiceManagerProvider;
  private Provider<IWXAPI> wxApiProvider;

  /**
   * Reachable only through Builder.build, which has already checked the required modules and
   * filled in the defaults.
   */
  private ComponentBuilder(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds no service itself: it only creates providers, in an order where each one is assigned
   * before any later provider takes it as an argument. Moving a field assignment below its first
   * use would hand that factory a null provider.
   */
  private void initialize(final Builder builder) {
    // Captured as a final local so that the anonymous factories below can call the module.
    final AppModule appModule = builder.appModule;

    // Not memoized, but provideApplication returns the same field every time, so each get gives
    // the same application.
    this.applicationProvider = new Factory<TaldeVexApplication>() {
      @Override
      public TaldeVexApplication get() {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(appModule.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
      }
    };

    this.activityStackProvider = new Factory<ActivityStack>() {
      @Override
      public ActivityStack get() {
        return Preconditions.checkNotNull(appModule.provideActivityStack(), "Cannot return null from a non-@Nullable @Provides method");
      }
    };

    this.accountStoreProvider = DoubleCheck.provider(new Factory<AccountStore>() {
      @Override
      public AccountStore get() {
        return Preconditions.checkNotNull(appModule.provideAccountStore(), "Cannot return null from a non-@Nullable @Provides method");
      }
    });

    // Not memoized, so each get calls getCacheDir again; its reader is the cache-directory
    // provider under the memoized RxCache provider.
    this.baseDirProvider = new Factory<File>() {
      @Override
      public File get() {
        return Preconditions.checkNotNull(appModule.provideBaseDir(), "Cannot return null from a non-@Nullable @Provides method");
      }
    };

    Provider<PersistentCookieStore> cookieStoreProvider =
        DoubleCheck.provider(CookieStoreFactory.create(builder.networkModule));

    this.cookieJarProvider =
        DoubleCheck.provider(CookieJarFactory.create(builder.networkModule, cookieStoreProvider));

    Provider<Cache> cacheProvider = DoubleCheck.provider(CacheFactory.create(builder.networkModule));

    // A plain factory that asks httpClientModule for a list on each get; its only reader is the
    // memoized OkHttpClient provider.
    Provider<List<Interceptor>> interceptorsProvider = new Factory<List<Interceptor>>() {
      @Override
      public List<Interceptor> get() {
        return Preconditions.checkNotNull(builder.httpClientModule.provideInterceptors(), "Cannot return null from a non-@Nullable @Provides method");
      }
    };

    // Combines the network settings, the HTTP cache, the interceptors and the shared cookie jar
    // into the one client that Retrofit gets.
    Provider<OkHttpClient> okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(
        builder.networkModule, cacheProvider, interceptorsProvider, cookieJarProvider));

    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.networkModule));

    this.retrofitProvider =
        DoubleCheck.provider(RetrofitFactory.create(builder.networkModule, okHttpClientProvider, gsonProvider));

    // CommonApi and DriverApi are both created from the same Retrofit, and RemoteServices bundles
    // the two.
    Provider<CommonApi> commonApiProvider =
        DoubleCheck.provider(CommonApiFactory.create(builder.apiModule, retrofitProvider));

    Provider<DriverApi> driverApiProvider =
        DoubleCheck.provider(DriverApiFactory.create(builder.apiModule, retrofitProvider));

    this.remoteServicesProvider =
        DoubleCheck.provider(RemoteServicesFactory.create(commonApiProvider, driverApiProvider));

    // The cache directory is derived by the network module from the application's cache dir, and
    // RxCache is built on it.
    Provider<File> rxCacheDirProvider = CacheDirFactory.create(builder.networkModule, baseDirProvider);

    Provider<RxCache> rxCacheProvider =
        DoubleCheck.provider(RxCacheFactory.create(builder.networkModule, rxCacheDirProvider));

    Provider<CacheProviders> cacheProvidersProvider =
        DoubleCheck.provider(CacheProviderFactory.create(builder.cacheProviderModule, rxCacheProvider));

    // RemoteSource reads through CacheProviders on RxCache, a path separate from the Retrofit
    // services above.
    this.remoteSourceProvider = DoubleCheck.provider(RemoteSourceFactory.create(cacheProvidersProvider));

    Provider<Trace> traceProvider = DoubleCheck.provider(TraceFactory.create(builder.traceModule));

    Provider<LBSTraceClient> traceClientProvider =
        DoubleCheck.provider(LBSTraceClientFactory.create(builder.traceModule));

    // One TraceManager over memoized Trace and LBSTraceClient instances, also handed to the
    // UserManager below.
    this.traceManagerProvider =
        DoubleCheck.provider(TraceManagerFactory.create(traceProvider, traceClientProvider));

    // PushManager has no accessor on this component; the UserManager is the only thing here that
    // reads it.
    Provider<PushManager> pushManagerProvider =
        DoubleCheck.provider(PushManagerFactory.create(applicationProvider, accountStoreProvider));

    // Must come after the cookie jar, trace manager, push manager and account store providers that
    // it reads.
    this.userManagerProvider = DoubleCheck.provider(UserManagerFactory.create(
        cookieJarProvider, traceManagerProvider, pushManagerProvider, accountStoreProvider));

    // A plain factory, so each get creates a new synthesizer; its only reader is the memoized
    // VoiceManager provider.
    Provider<SpeechSynthesizer> speechSynthesizerProvider = new Factory<SpeechSynthesizer>() {
      @Override
      public SpeechSynthesizer get() {
        return Preconditions.checkNotNull(appModule.provideSpeechSynthesizer(), "Cannot return null from a non-@Nullable @Provides method");
      }
    };

    this.voiceManagerProvider = DoubleCheck.provider(VoiceManagerFactory.create(speechSynthesizerProvider));

    // Memoized so the WeChat API is created and registered once, however often wxApi is called.
    this.wxApiProvider = DoubleCheck.provider(new Factory<IWXAPI>() {
      @Override
      public IWXAPI get() {
        return Preconditions.checkNotNull(appModule.provideWxApi(), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
  }

  @Override
  public TaldeVexApplication application() {
    return applicationProvider.get();
  }

  @Override
  public ActivityStack activityStack() {
    return activityStackProvider.get();
  }

  @Override
  public AccountStore accountStore() {
    return accountStoreProvider.get();
  }

  @Override
  public UserManager userManager() {
    return userManagerProvider.get();
  }

  @Override
  public RemoteServices remoteServices() {
    return remoteServicesProvider.get();
  }

  @Override
  public RemoteSource remoteSource() {
    return remoteSourceProvider.get();
  }

  @Override
  public TraceManager traceManager() {
    return traceManagerProvider.get();
  }

  @Override
  public VoiceManager getVoiceHelper() {
    return voiceManagerProvider.get();
  }

  @Override
  public Gson getJsonConverter() {
    return gsonProvider.get();
  }

  @Override
  public IWXAPI wxApi() {
    return wxApiProvider.get();
  }

  @Override
  public void inject(TaldeVexApplication application) {
    // A no-op members injector, so calling this changes nothing on the application.
    dagger.internal.MembersInjectors.<TaldeVexApplication>noOp().injectMembers(application);
  }

  /**
   * Collects modules; each setter rejects null at once, and a second call replaces the first
   * value.
   */
  public static final class Builder {
    private AppModule appModule;
    private NetworkModule networkModule;
    private HttpComponent httpComponent;
    private HttpClientModule httpClientModule;
    private ApiModule apiModule;
    private CacheProviderModule cacheProviderModule;
    private TraceModule traceModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the first missing one of AppModule, NetworkModule,
     * HttpComponent and TraceModule, checked in that order; the three other modules fall back to
     * new default instances.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (httpComponent == null) {
        throw new IllegalStateException(HttpComponent.class.getCanonicalName() + " must be set");
      }
      if (traceModule == null) {
        throw new IllegalStateException(TraceModule.class.getCanonicalName() + " must be set");
      }
      // Defaults fill only unset modules, so a module passed to its setter is kept.
      if (httpClientModule == null) {
        this.httpClientModule = new HttpClientModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (cacheProviderModule == null) {
        this.cacheProviderModule = new CacheProviderModule();
      }
      return new ComponentBuilder(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException here, so a null module fails at the call site
      // rather than in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder httpComponent(HttpComponent httpComponent) {
      this.httpComponent = Preconditions.checkNotNull(httpComponent);
      return this;
    }

    public Builder httpClientModule(HttpClientModule httpClientModule) {
      this.httpClientModule = Preconditions.checkNotNull(httpClientModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder cacheProviderModule(CacheProviderModule cacheProviderModule) {
      this.cacheProviderModule = Preconditions.checkNotNull(cacheProviderModule);
      return this;
    }

    public Builder traceModule(TraceModule traceModule) {
      this.traceModule = Preconditions.checkNotNull(traceModule);
      return this;
    }
  }
}
