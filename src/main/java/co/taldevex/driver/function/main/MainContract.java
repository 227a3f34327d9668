/*
 * Empty marker types that tie the main screen's model and view to their base interfaces.
 */
package co.taldevex.driver.function.main;

import co.taldevex.driver.base.BaseView;
import co.taldevex.driver.base.Releasable;

public interface MainContract {
    interface Model extends Releasable {

    }

    interface View extends BaseView {

    }
}
