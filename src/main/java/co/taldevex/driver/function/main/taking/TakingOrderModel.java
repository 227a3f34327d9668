/*
 * Supplies order-taking data as Rx observables, with both calls reaching the driver API through
 * the component field inherited from ComponentHolder.
 */
package co.taldevex.driver.function.main.taking;

import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;
import co.taldevex.driver.data.remote.model.TakingOrder;
import co.taldevex.driver.base.ComponentHolder;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.model.Response;

import java.util.List;

import rx.Observable;

/**
 * Network calls for the tab. Both calls go through component.getDriverApi().
 */
public class TakingOrderModel extends ComponentHolder<RemoteServices, RemoteSource> implements TakingOrderContract.Model {

    public TakingOrderModel(RemoteServices remoteServices, RemoteSource remoteSource) {
        super(remoteServices, remoteSource);
    }

    @Override
    public Observable<List<TakingOrder>> fetchTakingOrders() {
        // Only this call is composed with ResponseTransformer, which yields the List<TakingOrder>.
        // updateWorkStatus returns the raw Response.
        return component.getDriverApi().getTakingOrders().compose(new ResponseTransformer<>());
    }

    /**
     * 更新用户工作状态，是否工作
     *
     * @param status: 接口类-》开始工作为1，休息为0
     */
    @Override
    public Observable<Response> updateWorkStatus(int status) {
        // The status is forwarded unchanged. The presenter sends 1 when switching on and 0 when
        // switching off.
        return component.getDriverApi().changeStatus(status);
    }

}
