/*
 * Holds one HttpModule, fixed when its Builder builds it; a Builder left without a module gets a
 * new default HttpModule, and httpModule() returns that same instance on every call.
 */
package co.taldevex.driver.app.component;

import co.taldevex.driver.network.HttpModule;

/**
 * Holds the HTTP module that the app component is built with.
 */
public final class HttpComponent {

    private final HttpModule httpModule;

    private HttpComponent(Builder builder) {
        this.httpModule = builder.httpModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public HttpModule httpModule() {
        return httpModule;
    }

    public static final class Builder {
        private HttpModule httpModule;

        private Builder() {
        }

        public HttpComponent build() {
            if (httpModule == null) {
                this.httpModule = new HttpModule();
            }
            return new HttpComponent(this);
        }

        public Builder httpModule(HttpModule httpModule) {
            // A null module throws NullPointerException here rather than falling back to the
            // default in build.
            this.httpModule = dagger.internal.Preconditions.checkNotNull(httpModule);
            return this;
        }
    }
}
