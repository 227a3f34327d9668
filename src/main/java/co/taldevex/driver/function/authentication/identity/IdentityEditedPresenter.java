/*
 * Drives the identity-editing screen. It asks the model either to recognize an uploaded image or
 * to submit identity data, runs each request on the IO scheduler and delivers the result on the
 * Android main thread. A recognition result goes to one of three view callbacks, chosen by the
 * type the caller passed, together with the caller's bitmap. Each subscription is added to the
 * inherited disposables collection, and destroy() also drops the application and activity-stack
 * references.
 */
package co.taldevex.driver.function.authentication.identity;

import android.graphics.Bitmap;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.base.BasePresenter;
import co.taldevex.driver.data.local.model.IdentityData;
import co.taldevex.driver.data.remote.model.ImageOcrResult;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.Response;

import java.io.File;

public class IdentityEditedPresenter extends BasePresenter<IdentityContract.IdentityModel, IdentityContract.IdentityEditedView> {

    private TaldeVexApplication application;
    private ActivityStack activityStack;

    public IdentityEditedPresenter(IdentityContract.IdentityModel model, IdentityContract.IdentityEditedView view, TaldeVexApplication application, ActivityStack activityStack) {
        super(model, view);
        this.application = application;
        this.activityStack = activityStack;
    }

    /**
     * The base teardown runs first, then the two references this class adds are cleared.
     */
    @Override
    public void destroy() {
        super.destroy();
        this.activityStack = null;
        this.application = null;
    }

    /**
     * bitmap and type are final because the anonymous subscriber reads them when the result
     * arrives; the bitmap goes back to the view untouched, alongside the recognized fields.
     */
    void recognizeImage(final Bitmap bitmap, File file, final int type) {
        disposables.add(model.recognizeImage(file, type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber() {
                    public void onSuccess(ImageOcrResult response) {
                        // Example: type 3 shows getValidDate() and the image URL; any type other
                        // than 2, 3 or 5 still receives a result but updates no view.
                        switch (type) {
                            case 2:
                                view.showNameNumber(bitmap, response.getName(), response.getNum(), response.getImageURL());
                                break;
                            case 3:
                                view.showValidDate(bitmap, response.getValidDate(), response.getImageURL());
                                break;
                            case 5:
                                view.showPhoto(bitmap, response.getImageURL());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The subscriber is untyped, so each emitted item is cast here; an item of
                        // any other type would raise ClassCastException.
                        onSuccess((ImageOcrResult) o);
                    }
                }));
    }

    /**
     * Submits the data on the IO scheduler and handles the result on the main thread; errors go to
     * ErrorSubscriber's own onError.
     */
    void submitIdentity(IdentityData identity) {
        disposables.add(model.submitIdentity(identity)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber() {
                    public void onSuccess(Response response) {
                        view.showError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((Response) o);
                    }
                }));
    }
}
