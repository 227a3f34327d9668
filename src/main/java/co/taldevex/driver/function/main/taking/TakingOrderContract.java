/*
 * Defines the two sides the presenter works with. The View shows the rest state, the order pages
 * and the switch state. The Model returns Rx observables for changing the work status and for
 * fetching the current orders.
 */
package co.taldevex.driver.function.main.taking;

import co.taldevex.driver.base.BaseView;
import co.taldevex.driver.base.Releasable;
import co.taldevex.driver.data.remote.model.TakingOrder;
import co.taldevex.driver.network.exception.model.Response;

import java.util.List;

import rx.Observable;

public class TakingOrderContract {

    interface View extends BaseView {
        void showRestState();
        
        void showOrders(List<PagerOrderFragment> orders);

        void setSwitchChecked(boolean state);

        void setSwitchEnabled(boolean enable);
    }

    interface Model extends Releasable {

        Observable<Response> updateWorkStatus(int status);

        Observable<List<TakingOrder>> fetchTakingOrders();

    }

}
