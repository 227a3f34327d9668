/*
 * Holds the fragment as the view and hands it and the concrete model to the component's factories
 * under their contract types.
 */
package co.taldevex.driver.function.main.taking;

public class TakingOrderModule {

    private TakingOrderContract.View view;

    TakingOrderModule(TakingOrderContract.View view) {
        this.view = view;
    }

    TakingOrderContract.Model provideModel(TakingOrderModel model) {
        return model;
    }

    TakingOrderContract.View provideView() {
        return view;
    }

}
