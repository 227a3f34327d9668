/*
 * Implements the recruit model by forwarding each request to the driver API reached through the
 * inherited component and passing the resulting stream through ResponseTransformer. Arguments go
 * to the API unchanged, and the returned Observable is not subscribed here.
 */
package co.taldevex.driver.function.main.recruit.model;

import co.taldevex.driver.base.ComponentHolder;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;
import co.taldevex.driver.data.remote.model.RecruitCount;
import co.taldevex.driver.data.remote.model.Recruits;
import co.taldevex.driver.data.remote.model.SupportCity;
import co.taldevex.driver.function.main.recruit.contract.RecruitContract;
import co.taldevex.driver.network.ResponseTransformer;

import java.util.List;

import rx.Observable;

public class RecruitModelImpl extends ComponentHolder<RemoteServices, RemoteSource> implements RecruitContract.RecruitModel {

    /**
     * Both sources are handed to ComponentHolder; the methods below reach the API only through the
     * inherited component field.
     */
    public RecruitModelImpl(RemoteServices remoteServices, RemoteSource remoteSource) {
        super(remoteServices, remoteSource);
    }

    @Override
    public Observable<List<SupportCity>> getSupportCities() {
        return component.getDriverApi().getSupportCities().compose(new ResponseTransformer());
    }

    @Override
    public Observable<Recruits> getRecruits(int unContainSelf, String pickUpAddress, int currentPage, int pageSize) {
        // Paging values are passed through as given; the presenter treats page 1 as the first
        // page.
        return component.getDriverApi().getRecruits(unContainSelf, pickUpAddress, currentPage, pageSize).compose(new ResponseTransformer());
    }

    @Override
    public Observable<RecruitCount> getRecruitCount(String pickUpDistrictNo) {
        return component.getDriverApi().getRecruitCount(pickUpDistrictNo).compose(new ResponseTransformer());
    }
}
