/*
 * OkHttp CookieJar backed by PersistentCookieStore. saveFromResponse writes cookies and
 * loadForRequest reads them back, and both drop any cookie already past its expiresAt. All methods
 * lock the jar, so a save and a load never interleave.
 */
package co.taldevex.driver.network.cookie;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Saves every cookie the server sets, session cookies included, and sends the unexpired ones that
 * match a request.
 */
public class PersistentCookieJar implements CookieJar {
    private final PersistentCookieStore cookieStore;

    public PersistentCookieJar(PersistentCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            // A cookie set with a past expiry deletes the stored entry that has the same name,
            // domain and path.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                cookieStore.remove(cookie);
            } else {
                cookieStore.add(cookie);
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Cookie cookie : cookieStore.getAll()) {
            // Expired cookies are purged lazily while reading, not by a timer.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                cookieStore.remove(cookie);
            } else if (cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public synchronized void removeAll() {
        // Clears every stored entry, whatever its domain.
        cookieStore.removeAll();
    }
}
