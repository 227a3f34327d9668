/*
 * Connects the order-taking view to the model. toggleWorkStatus sends the new status, then either
 * reloads orders or shows rest, and restores the switch on failure. loadTakingOrders wraps each
 * fetched order in a PagerOrderFragment. Both requests subscribe on the io scheduler, deliver on
 * the main thread and are added to disposables, and the status getters read UserManager at call
 * time.
 */
package co.taldevex.driver.function.main.taking;

import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.account.AccountStore;
import co.taldevex.driver.app.trace.TraceManager;
import co.taldevex.driver.base.BasePresenter;
import co.taldevex.driver.data.UserManager;
import co.taldevex.driver.data.remote.model.TakingOrder;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.Response;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Drives the work switch and the order list for TakingOrderFragment. User state is read from
 * userManager on every call.
 */
class TakingOrderPresenter extends BasePresenter<TakingOrderContract.Model, TakingOrderContract.View> {
    private TraceManager traceManager;
    private UserManager userManager;
    private AccountStore settings;
    private TaldeVexApplication application;

    TakingOrderPresenter(TakingOrderContract.Model model, TakingOrderContract.View view, TaldeVexApplication application, AccountStore settings, UserManager userManager, TraceManager traceManager) {
        super(model, view);
        this.application = application;
        this.userManager = userManager;
        this.settings = settings;
        this.traceManager = traceManager;
    }

    @Override
    public void destroy() {
        // After destroy, the methods that read userManager can no longer be called.
        super.destroy();
        userManager = null;
        application = null;
    }

    void toggleWorkStatus(boolean enabled) {
        // true maps to 1 and false to 0, so switching on sends updateWorkStatus(1).
        int status = enabled ? 1 : 0;
        disposables.add(model.updateWorkStatus(status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber<Response>() {
                    @Override
                    public void onNext(Response data) {
                        // The fragment disabled the switch before calling here, so both callbacks
                        // re-enable it.
                        view.setSwitchEnabled(true);
                        if (enabled) {
                            loadTakingOrders();
                        } else {
                            view.showRestState();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setSwitchEnabled(true);
                        // Reverts the switch without firing its listener, so a failed switch-on
                        // leaves it unchecked.
                        view.setSwitchChecked(!enabled);
                    }
                }));
    }

    boolean isWorking() {
        // Needs a current user; unlike getIdentityStatus, this method has no null check.
        return userManager.getUser().getStatus();
    }

    boolean isUserVerified() {
        return userManager.getUser().isVerified();
    }

    void loadTakingOrders() {
        disposables.add(model.fetchTakingOrders().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorSubscriber<List<TakingOrder>>() {
            @Override
            public void onNext(List<TakingOrder> data) {
                Timber.tag("TakingOrderList").d("Order size:" + data.size());
                // One page per order, in the order received, so page i shows data.get(i). An empty
                // result gives an empty list, which the view shows as the empty state.
                List<PagerOrderFragment> pagerFragments = new ArrayList<>();
                for (TakingOrder order : data) {
                    pagerFragments.add(PagerOrderFragment.newInstance(order));
                }
                view.showOrders(pagerFragments);
            }

            @Override
            public void onError(Throwable e) {
                // A failure is only logged, and the view keeps the orders it last showed.
                Timber.tag("TakingOrderList").e(e.getMessage());
            }
        }));
    }

    int getIdentityStatus() {
        // Returns -1 when no user is loaded. Callers compare the result with 0, 9 and 2, and -1
        // matches none of them.
        return userManager.getUser() == null ? -1 : userManager.getUser().getIdentityStatus();
    }

    int getVehicleStatus() {
        return userManager.getUser() == null ? -1 : userManager.getUser().getVehicleStatus();
    }

    boolean isAppForeground() {
        return settings.isAppForeground();
    }

}
