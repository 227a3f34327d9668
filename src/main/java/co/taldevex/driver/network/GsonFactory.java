package co.taldevex.driver.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory factory} for creating {@link Gson} instances from
 * {@link NetworkModule}.
 */
public final class GsonFactory implements Factory {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    // The assertion is off by default, so a null module surfaces only when provide runs.
    assert module != null;
    this.module = module;
  }

  /**
   * Creates a new factory handle for the specified {@link NetworkModule module} and its
   * collaborators.
   * @param module the module providing the instance.
   * @return a new {@link Factory factory} for the specified module instance.
   */
  public static Factory<Gson> create(NetworkModule module) {
    return new GsonFactory(module);
  }

  /**
   * Uses the {@link NetworkModule#createGson()} method from the specified module
   * to create a new instance of type {@link Gson}.
   * @return a new instance of type {@link Gson}.
   * @see NetworkModule#createGson()
   */
  public Gson provide() {
    // Each get returns a fresh Gson from the module. A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
