/*
 * Presenter for the main screen. It keeps its model and view through BasePresenter and also holds
 * the application. destroy() runs the base teardown and then drops the application reference.
 */
package co.taldevex.driver.function.main;

import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.base.BasePresenter;

public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {
    private TaldeVexApplication application;

    MainPresenter(MainContract.Model model, MainContract.View view, TaldeVexApplication application) {
        super(model, view);
        this.application = application;
    }

    @Override
    public void destroy() {
        super.destroy();
        application = null;
    }


}
