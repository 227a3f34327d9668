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

import rx.c_2;

/**
 * Thin adapter over the file service held by ComponentHolder. Each method only applies
 * ResponseTransformer and returns the stream unsubscribed, so no request runs until the presenter
 * subscribes.
 */
public class RecruitModelImpl extends ComponentHolder<RemoteServices, RemoteSource> implements RecruitContract.RecruitModel {

    public RecruitModelImpl(RemoteServices component, RemoteSource api) {
        super(component, api);
    }

    @Override
    public c_2<List<SupportCity>> getSupportCities() {
        return client.getFileService().getSupportCities().c(new ResponseTransformer());
    }

    @Override
    public c_2<Recruits> getRecruits(int unContainSelf, String pickUpAddress, int currentPage, int pageSize) {
        // Arguments pass through unchanged to the service call.
        return client.getFileService().getRecruits(unContainSelf, pickUpAddress, currentPage, pageSize).c(new ResponseTransformer());
    }

    @Override
    public c_2<RecruitCount> getRecruitCount(String pickUpDistrictNo) {
        return client.getFileService().getRecruitCount(pickUpDistrictNo).c(new ResponseTransformer());
    }
}
