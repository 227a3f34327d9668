/*
 * Declares the single entry point that fills a PersonFragment's presenter.
 */
package co.taldevex.driver.function.main.person;

interface PersonComponent {
    void inject(PersonFragment fragment);
}
