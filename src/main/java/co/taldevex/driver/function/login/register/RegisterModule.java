package co.taldevex.driver.function.login.register;

/**
 * Holds the screen's view from construction and exposes RegisterModel as the Model contract.
 */
class RegisterModule {
    private RegisterContract.View view;

    RegisterModule(RegisterContract.View view) {
        this.view = view;
    }

    RegisterContract.Model provideModel(RegisterModel model) {
        return model;
    }

    RegisterContract.View provideView() {
        return view;
    }
}
