package co.taldevex.driver.data;

import co.taldevex.driver.app.account.AccountStore;
import co.taldevex.driver.app.push.PushManager;
import co.taldevex.driver.app.trace.TraceManager;
import co.taldevex.driver.data.remote.model.User;
import co.taldevex.driver.network.cookie.PersistentCookieJar;

/**
 * 用户管理器
 */

public class UserManager {

    private final PersistentCookieJar cookieJar;
    private final TraceManager sessionStore;
    private final AccountStore userStore;
    private final PushManager userIdStore;

    /**
     * Parameter order is cookie jar, trace manager, push manager, account store, unlike the field
     * order; the factory follows it.
     */
    public UserManager(PersistentCookieJar cookieJar, TraceManager sessionStore,
            PushManager userIdStore, AccountStore userStore) {

        this.cookieJar = cookieJar;
        this.sessionStore = sessionStore;
        this.userIdStore = userIdStore;
        this.userStore = userStore;
    }

    public User getUser() {
        return userStore.getUser();
    }

    public void setUserId(long userId) {
        // Passes the id as a decimal string, e.g. 42 becomes "42".
        userIdStore.start(String.valueOf(userId));
    }

    public void saveUser(User user) {
        userStore.saveUser(user);
    }

    /**
     * Reads, changes and saves the whole stored user, so a stored user must exist.
     */
    public void updateAvatar(String avatarUrl) {
        User user = getUser();
        user.setAvatar(avatarUrl);
        saveUser(user);

    }

    /**
     * Clears the stored user and cookies, stops push, then stops gathering before stopping the
     * trace manager.
     */
    public void logout() {
        userStore.saveUser(null);
        cookieJar.removeAll();
        userIdStore.stop();
        sessionStore.stopGather();
        sessionStore.stop();
    }
}
