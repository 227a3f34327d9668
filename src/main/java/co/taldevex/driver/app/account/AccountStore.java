/*
 * Keeps the signed-in user as Gson JSON, plus plain string and boolean settings, in the private
 * "account" preferences file. Every setter writes through apply(), so a new value can be read from
 * memory at once while the disk write happens later. The push and voice switches read true until
 * first set, and isAppForeground is the inverse of the "online" key that setOnline writes.
 */
package co.taldevex.driver.app.account;

import android.content.Context;
import android.content.SharedPreferences;

import co.taldevex.driver.data.remote.model.User;

import com.google.gson.Gson;

/**
 * The app's one preferences store: the signed-in user, the last account, push and voice settings and
 * the app's state flags.
 */
public class AccountStore {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public AccountStore(Context context) {
        this.preferences = context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public User getUser() {
        // With no saved user, getString gives null and Gson turns a null string into null, so
        // callers get null until saveUser runs.
        return gson.fromJson(preferences.getString("user", null), User.class);
    }

    public void saveUser(User user) {
        // Putting null removes the key, so saveUser(null) makes getUser return null again.
        preferences.edit().putString("user", user == null ? null : gson.toJson(user)).apply();
    }

    public String getAccount() {
        return preferences.getString("account", "");
    }

    public void saveAccount(String account) {
        preferences.edit().putString("account", account).apply();
    }

    public void setAliasSet(boolean aliasSet) {
        preferences.edit().putBoolean("alias_set", aliasSet).apply();
    }

    public void savePushToken(String token) {
        preferences.edit().putString("push_token", token).apply();
    }

    public boolean isOrderPushOpen() {
        return preferences.getBoolean("order_push", true);
    }

    public void setOrderPushOpen(boolean open) {
        preferences.edit().putBoolean("order_push", open).apply();
    }

    public boolean isPushVoiceOpen() {
        return preferences.getBoolean("push_voice", true);
    }

    public void setPushVoiceOpen(boolean open) {
        preferences.edit().putBoolean("push_voice", open).apply();
    }

    public void setOnline(boolean online) {
        preferences.edit().putBoolean("online", online).apply();
    }

    public void setNavigating(boolean navigating) {
        preferences.edit().putBoolean("navigating", navigating).apply();
    }

    public void setInitialized(boolean initialized) {
        preferences.edit().putBoolean("initialized", initialized).apply();
    }

    /** One flag with setOnline: MainActivity's onResume, the app's only mark of coming to the front, sets it false. */
    public boolean isAppForeground() {
        // If setOnline has never been called, the default true makes this read false.
        return !preferences.getBoolean("online", true);
    }
}
