/*
 * Keeps the view passed in and returns it, or the model it is given, unchanged to the provider
 * factories.
 */
package co.taldevex.driver.function.main;

class MainModule {
    private MainContract.View view;

    MainModule(MainContract.View view) {
        this.view = view;
    }

    MainContract.Model provideModel(MainModel model) {
        return model;
    }

    MainContract.View provideView() {
        return view;
    }
}
