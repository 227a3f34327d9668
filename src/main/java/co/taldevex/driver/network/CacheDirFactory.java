package co.taldevex.driver.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * A {@link Factory factory} for creating {@link File} instances from
 * {@link NetworkModule}.
 */
public final class CacheDirFactory implements Factory {
  private final NetworkModule module;

  private final Provider<File> baseDirProvider;

  public CacheDirFactory(NetworkModule module, Provider<File> baseDirProvider) {
    assert module != null;
    this.module = module;
    // The assertion is off by default. A null provider fails only when provide calls get on it.
    assert baseDirProvider != null;
    this.baseDirProvider = baseDirProvider;
  }

  /**
   * Creates a new factory handle for the specified {@link NetworkModule module} and its
   * collaborators.
   * @param module the module providing the instance.
   * @return a new {@link Factory factory} for the specified module instance.
   */
  public static Factory<File> create(NetworkModule module, Provider<File> baseDirProvider) {
    return new CacheDirFactory(module, baseDirProvider);
  }

  /**
   * Uses the {@link NetworkModule#createRxCacheDir(File)} method from the specified
   * module to create a new instance of type {@link File}.
   * @return a new instance of type {@link File}.
   * @see NetworkModule#createRxCacheDir(File)
   */
  public File provide() {
    // Resolves the RxCache subdirectory under the provided base directory on each call. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.createRxCacheDir(baseDirProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
