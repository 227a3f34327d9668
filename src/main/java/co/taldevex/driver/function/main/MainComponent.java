/*
 * Declares the single injection point used to fill a MainActivity's dependencies.
 */
package co.taldevex.driver.function.main;

public interface MainComponent {
    void inject(MainActivity activity);
}
