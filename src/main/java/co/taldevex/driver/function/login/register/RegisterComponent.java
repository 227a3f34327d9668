/*
 * Declares the single entry point that fills a RegisterActivity's injected members.
 */
package co.taldevex.driver.function.login.register;

public interface RegisterComponent {
    void inject(RegisterActivity registerActivity);
}
