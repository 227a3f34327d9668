/*
 * Injector contract for IdentityEditedFragment, implemented by DaggerIdentityEditedComponent.
 */
package co.taldevex.driver.function.authentication.identity;

interface IdentityEditedComponent {
    void inject(IdentityEditedFragment fragment);
}
