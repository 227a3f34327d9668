package co.taldevex.driver.function.login;

/**
 * Holds the login view so it can be provided to the presenter.
 */
class LoginModule {
    private LoginContract.View2 view;

    LoginModule(LoginContract.View2 view) {
        this.view = view;
    }

    /**
     * Exposes LoginModel as the Model contract.
     */
    LoginContract.Model provideModel(LoginModel model) {
        return model;
    }

    LoginContract.View2 provideView() {
        return view;
    }

}
