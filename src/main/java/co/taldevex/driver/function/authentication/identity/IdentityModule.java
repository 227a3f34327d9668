/*
 * Holds the view handed in by the screen and exposes it to the generated factories, and also
 * exposes the concrete model as the IdentityModel interface.
 */
package co.taldevex.driver.function.authentication.identity;

public class IdentityModule {
    private IdentityContract.IdentityEditedView view;

    IdentityModule(IdentityContract.IdentityEditedView view) {
        this.view = view;
    }

    IdentityContract.IdentityModel provideIdentityModel(IdentityModelImpl model) {
        return model;
    }

    IdentityContract.IdentityEditedView getView(){
        return view;
    }

}
