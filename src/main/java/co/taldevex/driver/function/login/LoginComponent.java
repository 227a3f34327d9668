/*
 * Declares the injection entry point that fills a LoginActivity with its login dependencies.
 */
package co.taldevex.driver.function.login;

public interface LoginComponent {
  void inject(LoginActivity activity);
}
