/*
 * Builds TLS settings from the platform's default trust store. A TrustManagerFactory initialised
 * with a null KeyStore yields the system trust manager. That manager then backs a TLS SSLContext,
 * and its socket factory is returned together with the manager in SslParams.
 */
package co.taldevex.driver.network;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the socket factory and trust manager for OkHttp. The app passes no certificates, so only
 * the platform's default trust is built.
 */
public class SslContextFactory {

    public static class SslParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SslParams createSslParams(InputStream[] certificates, InputStream bksFile, String password) {
        // Any non-null certificate array or key store is rejected, and the password is never read.
        if (certificates != null || bksFile != null) {
            throw new IllegalArgumentException("Only the platform's default trust is supported");
        }
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore selects the system's installed certificate authorities.
            factory.init((KeyStore) null);
            SslParams params = new SslParams();
            params.trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom uses
            // the default source.
            context.init(null, new X509TrustManager[]{params.trustManager}, null);
            params.sslSocketFactory = context.getSocketFactory();
            return params;
        } catch (GeneralSecurityException e) {
            // Checked security failures are rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
