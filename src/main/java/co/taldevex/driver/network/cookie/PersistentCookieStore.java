package co.taldevex.driver.network.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import co.taldevex.driver.app.TaldeVexApplication;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in SharedPreferences, one entry per name, domain and path, so they outlive the
 * process. Every call reads and writes the preferences, so all stores of the app agree.
 */
public class PersistentCookieStore {
    private final SharedPreferences preferences;

    public PersistentCookieStore(TaldeVexApplication application) {
        preferences = application.getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    public void add(Cookie cookie) {
        preferences.edit().putString(key(cookie), cookie.toString()).apply();
    }

    public void remove(Cookie cookie) {
        preferences.edit().remove(key(cookie)).apply();
    }

    /**
     * A stored line holds the domain only for domain cookies; a host-only cookie takes its host
     * from the URL built from its key.
     */
    public List<Cookie> getAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (String key : preferences.getAll().keySet()) {
            HttpUrl url = HttpUrl.parse("http://" + key.substring(key.indexOf('@') + 1));
            Cookie cookie = url == null ? null : Cookie.parse(url, preferences.getString(key, ""));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void removeAll() {
        preferences.edit().clear().apply();
    }
}
