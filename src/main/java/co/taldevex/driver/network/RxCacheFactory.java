package co.taldevex.driver.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.rx_cache.internal.RxCache;

import java.io.File;

import javax.inject.Provider;

/**
 * A {@link Factory factory} for creating {@link RxCache} instances from
 * {@link NetworkModule}.
 */
public final class RxCacheFactory implements Factory {
  private final NetworkModule module;

  /**
   * The base directory goes to createRxCache as-is. No "RxCache" subdirectory is added on this
   * path.
   */
  private final Provider<File> baseDirProvider;

  public RxCacheFactory(NetworkModule module, Provider<File> baseDirProvider) {
    assert module != null;
    this.module = module;
    assert baseDirProvider != null;
    this.baseDirProvider = baseDirProvider;
  }

  /**
   * Creates a new factory handle for the specified {@link NetworkModule module} and its
   * collaborators.
   * @param module the module providing the instance.
   * @return a new {@link Factory factory} for the specified module instance.
   */
  public static Factory<RxCache> create(NetworkModule module, Provider<File> baseDirProvider) {
    return new RxCacheFactory(module, baseDirProvider);
  }

  /**
   * Uses the {@link NetworkModule#createRxCache(File)} method from the specified
   * module to create a new instance of type {@link RxCache}.
   * @return a new instance of type {@link RxCache}.
   * @see NetworkModule#createRxCache(File)
   */
  public RxCache provide() {
    // Each get builds a new RxCache over the directory. A null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.createRxCache(baseDirProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
