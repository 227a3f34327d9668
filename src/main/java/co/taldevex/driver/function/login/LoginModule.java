/*
 * Holds the login view given at construction and supplies it, together with the passed-in
 * LoginModel as the model contract, to the login component.
 */
package co.taldevex.driver.function.login;

class LoginModule {
    private LoginContract.View view;

    LoginModule(LoginContract.View view) {
        this.view = view;
    }

    LoginContract.Model provideModel(LoginModel model) {
        return model;
    }

    LoginContract.View provideView() {
        return view;
    }

}
