/*
 * Dagger factory that builds a PushManager from the application and AccountStore providers each
 * time get is called.
 */
package co.taldevex.driver.app.push;

import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.account.AccountStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushManagerFactory implements Factory<PushManager> {
    private final Provider<TaldeVexApplication> applicationProvider;
    private final Provider<AccountStore> settingsProvider;

    public PushManagerFactory(Provider<TaldeVexApplication> applicationProvider, Provider<AccountStore> settingsProvider) {
        // These null checks run only when the JVM has assertions enabled; otherwise a null
        // provider fails later, inside get.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static Factory<PushManager> create(Provider<TaldeVexApplication> applicationProvider, Provider<AccountStore> settingsProvider) {
        return new PushManagerFactory(applicationProvider, settingsProvider);
    }

    /**
     * Constructs a new PushManager on every call; this factory does no caching of its own.
     */
    @Override public PushManager get() {
        return new PushManager(applicationProvider.get(), settingsProvider.get());
    }
}
