/*
 * Sends the registration screen's requests through the Model and reports the results to the View.
 * Requests subscribe on the io scheduler and observe on the Android main thread, except the
 * push-token upload. register() chains three steps: the register call; then saving the account, an
 * optional push-token upload and storing the new user id; then fetching the user, saving it and
 * starting MainActivity. sendVerifyCode starts the screen countdown on success, and
 * loadSupportCities hands the city list to the view. Every subscription except the push-token
 * upload is added to the inherited disposables.
 */
package co.taldevex.driver.function.login.register;

import cn.jpush.android.api.JPushInterface;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.account.AccountStore;
import co.taldevex.driver.base.BasePresenter;
import co.taldevex.driver.data.UserManager;
import co.taldevex.driver.data.local.model.PushTokenData;
import co.taldevex.driver.data.local.model.RegisterData;
import co.taldevex.driver.data.remote.model.SupportCity;
import co.taldevex.driver.data.remote.model.User;
import co.taldevex.driver.function.main.MainActivity;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.Response;

import java.util.List;

public class RegisterPresenter extends BasePresenter<RegisterContract.Model, RegisterContract.View> {

    private ActivityStack navigator;
    private TaldeVexApplication application;
    private AccountStore accountManager;
    private UserManager userRepository;

    public RegisterPresenter(TaldeVexApplication application, AccountStore accountManager, RegisterContract.Model model, RegisterContract.View view, ActivityStack navigator, UserManager
            userRepository) {
        super(model, view);
        this.application = application;
        this.navigator = navigator;
        this.accountManager = accountManager;
        this.userRepository = userRepository;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only navigator and userRepository are cleared; application and accountManager stay
        // referenced.
        this.navigator = null;
        this.userRepository = null;
    }

    public void register(RegisterData data) {
        RegisterContract.beforeRegister();
        disposables.add(model.register(data)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber<Long>() {
                    @Override
                    public void onNext(Long id) {
                        // The account is saved from data's phone as soon as the register call
                        // emits, before the user fetch has succeeded.
                        accountManager.saveAccount(data.getPhone());
                        final String pushToken = JPushInterface.getRegistrationID(application);
                        // The push token is uploaded only when JPush returns a non-empty
                        // registration id. The upload is not added to disposables and runs
                        // entirely on io, and the steps below do not wait for it.
                        if (pushToken != null && !pushToken.isEmpty())
                            model.pushToken(new PushTokenData(1, pushToken))
                                    .subscribeOn(rx.schedulers.Schedulers.io())
                                    .observeOn(rx.schedulers.Schedulers.io())
                                    .subscribe(new ErrorSubscriber<co.taldevex.driver.network.exception.model.Response>() {
                                        // failures of the push token upload are ignored
                                        @Override
                                        public void onError(Throwable throwable) {
                                        }
                                    });
                        // The user id is stored before getUser() is subscribed, so the id is
                        // already set when that request starts.
                        userRepository.setUserId(id);
                        disposables.add(model.getUser()
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new ErrorSubscriber<User>() {
                                    @Override
                                    public void onNext(User user) {
                                        view.hideLoading();
                                        // finishAllActivities runs before startActivityByClass,
                                        // and the user is saved between the two, so the user is
                                        // stored before MainActivity is started.
                                        navigator.finishAllActivities();
                                        userRepository.saveUser(user);
                                        navigator.startActivityByClass(MainActivity.class);
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        view.hideLoading();
                                        super.onError(throwable);
                                    }
                                }));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A register failure ends the chain here, so no push token, user id or
                        // user is saved.
                        super.onError(throwable);
                        view.hideLoading();
                    }
                }));
    }

    public void sendVerifyCode(String phone) {
        disposables.add(model.sendVerificationCode(phone)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber<co.taldevex.driver.network.exception.model.Response>() {
                    @Override
                    public void onNext(Response response) {
                        navigator.showToast("请注意查收验证码", 3);
                        // 60000 is in milliseconds, so the verification button counts down for one
                        // minute.
                        view.startCountDown(60000);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.hideLoading();
                    }
                }));
    }

    public void loadSupportCities() {
        disposables.add(model.getSupportCities()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber<List<SupportCity>>() {
                    @Override
                    public void onNext(List<SupportCity> cities) {
                        // Errors get only ErrorSubscriber's default handling, and no hideLoading
                        // is called for this request.
                        view.showCities(cities);
                    }
                }));
    }

}
