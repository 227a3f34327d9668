/*
 * Ties the signed-in user to an account store, a push manager, a cookie jar and a trace manager.
 * The user is read and written through the store, push is started with the user id as text, and
 * logout clears the stored user and stops the other three. updateAvatar reads, edits and writes
 * back the stored user.
 */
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
    private final TraceManager traceManager;
    private final AccountStore accountStore;
    private final PushManager pushManager;

    public UserManager(PersistentCookieJar cookieJar, TraceManager traceManager,
            PushManager pushManager, AccountStore accountStore) {

        this.cookieJar = cookieJar;
        this.traceManager = traceManager;
        this.pushManager = pushManager;
        this.accountStore = accountStore;
    }

    public User getUser() {
        return accountStore.getUser();
    }

    public void setUserId(long userId) {
        // The id reaches push as its decimal string; for example 1024 becomes "1024".
        pushManager.start(String.valueOf(userId));
    }

    public void saveUser(User user) {
        accountStore.saveUser(user);
    }

    public void updateAvatar(String avatarUrl) {
        // Needs a saved user: if the store returns null, the next line throws a
        // NullPointerException.
        User user = getUser();
        user.setAvatar(avatarUrl);
        saveUser(user);

    }

    public void logout() {
        // Clears the stored user by saving null before cookies are removed and push and tracing
        // are stopped.
        accountStore.saveUser(null);
        cookieJar.removeAll();
        pushManager.stop();
        traceManager.stopGather();
        traceManager.stop();
    }
}
