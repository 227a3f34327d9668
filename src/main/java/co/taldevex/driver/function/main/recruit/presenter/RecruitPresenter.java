/*
 * Drives the recruit screen. Each load method subscribes to a model stream on the io scheduler,
 * delivers on the Android main thread, and hands the result to the view. Every subscription is
 * kept in disposables, so destroy can end it. Recruit pages replace or extend the list depending
 * on the page number, and supported cities are cached in a field for later reads.
 */
package co.taldevex.driver.function.main.recruit.presenter;

import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.base.BasePresenter;
import co.taldevex.driver.data.UserManager;
import co.taldevex.driver.data.remote.model.RecruitCount;
import co.taldevex.driver.data.remote.model.Recruits;
import co.taldevex.driver.data.remote.model.SupportCity;
import co.taldevex.driver.function.main.recruit.contract.RecruitContract.RecruitModel;
import co.taldevex.driver.function.main.recruit.contract.RecruitContract.RecruitView;
import co.taldevex.driver.network.exception.ErrorSubscriber;

import java.util.List;

public class RecruitPresenter extends BasePresenter<RecruitModel, RecruitView> {

    private TaldeVexApplication application;
    private UserManager userManager;

    /**
     * Null until loadSupportCities delivers a result; the field is public and is also returned by
     * getCities.
     */
    public List<SupportCity> cities;

    RecruitPresenter(RecruitModel model, RecruitView view, TaldeVexApplication application, UserManager userManager) {
        super(model, view);
        this.application = application;
        this.userManager = userManager;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only application is cleared; userManager stays referenced.
        application = null;
    }

    // 招募司机列表
    public void loadRecruits(int unContainSelf, final String pickUpAddress, final int currentPage, int pageSize) {
        // Each call subscribes on its own; destroy ends the subscription.
        disposables.add(model.getRecruits(unContainSelf, pickUpAddress, currentPage, pageSize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber() {

                    public void onRecruitsLoaded(Recruits recruits) {
                        super.onNext(recruits);
                        List<Recruits.ItemRecruit> itemRecruits = recruits.getData();
                        // Page 1 replaces the list and any other page appends to it. For example,
                        // loading page 3 calls appendRecruits with that page's items and the total
                        // row count.
                        if (currentPage == 1) {
                            view.showRecruits(itemRecruits, recruits.getTotalRow());
                        } else {
                            view.appendRecruits(itemRecruits, recruits.getTotalRow());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors follow the same page split: a failed first page shows the full
                        // load error, and a failed later page shows only the load-more error.
                        // ErrorSubscriber's own onError is not called.
                        if (currentPage != 1) {
                            view.showLoadMoreError();
                        } else {
                            view.showLoadError();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The untyped item is cast to Recruits, so a stream of any other type
                        // would throw ClassCastException here.
                        onRecruitsLoaded((Recruits) o);
                    }
                }));
    }

    // 招募和邀约的数量
    public void loadRecruitCount(String pickUpDistrictNo) {
        disposables.add(model.getRecruitCount(pickUpDistrictNo)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber() {

                    public void onRecruitCountLoaded(RecruitCount recruitCount) {
                        super.onNext(recruitCount);
                        view.showRecruitCount(recruitCount.getRecruitCount(), recruitCount.getRecruitApplyCount());
                    }

                    // The empty body replaces ErrorSubscriber's handling, so a failed count
                    // request leaves the view as it was.
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Object o) {
                        onRecruitCountLoaded((RecruitCount) o);
                    }
                }));
    }

    // 获取支持的城市列表
    public void loadSupportCities() {
        disposables.add(model.getSupportCities()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber() {

                    public void onCitiesLoaded(List<SupportCity> cityList) {
                        // This handler does not call super.onNext and does not override onError.
                        // Failures therefore go to ErrorSubscriber's default handling, and cities
                        // keeps its previous value.
                        cities = cityList;
                    }

                    @Override
                    public void onNext(Object o) {
                        onCitiesLoaded((List<SupportCity>) o);
                    }
                }));
    }

    public List<SupportCity> getCities() {
        return cities;
    }

    public String getActivityDistrict() {
        // Assumes a user exists: getUser is dereferenced without the null check that
        // getVehicleStatus has.
        return userManager.getUser().getActivitDistrict();
    }

    public String getActivityDistrictNo() {
        return userManager.getUser().getActivitDistrictNo();
    }

    public boolean isVehicleStatusOk() {
        // True only for status 2; like the district getters, this needs a user to exist.
        return userManager.getUser().getVehicleStatus() == 2;
    }

    // 获取车辆状态，无用户时返回-1
    public int getVehicleStatus() {
        // getUser is called twice, once for the null check and once for the value.
        return userManager.getUser() == null ? -1 : userManager.getUser().getVehicleStatus();
    }
}
