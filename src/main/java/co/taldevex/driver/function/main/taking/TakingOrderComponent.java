/*
 * Declares the single injection point through which TakingOrderFragment receives its presenter.
 */
package co.taldevex.driver.function.main.taking;

interface TakingOrderComponent {

    void inject(TakingOrderFragment fragment);

}
