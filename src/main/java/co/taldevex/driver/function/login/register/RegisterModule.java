package co.taldevex.driver.function.login.register;

/**
 * Holds the screen's view from construction and exposes RegisterPresenter as the Presenter
 * contract.
 */
class RegisterModule {
    private RegisterContract.View view;

    RegisterModule(RegisterContract.View view) {
        this.view = view;
    }

    RegisterContract.Presenter bindPresenter(RegisterPresenter presenter) {
        return presenter;
    }

    RegisterContract.View provideView() {
        return view;
    }
}
