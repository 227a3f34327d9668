/*
 * Declares the two sides of the identity screen. The model submits identity data and uploads an
 * image for recognition, each returning an Rx Observable; the view has three callbacks that
 * receive the caller's bitmap, the recognized text and the image URL.
 */
package co.taldevex.driver.function.authentication.identity;

import android.graphics.Bitmap;

import co.taldevex.driver.base.BaseView;
import co.taldevex.driver.base.Releasable;
import co.taldevex.driver.data.local.model.IdentityData;
import co.taldevex.driver.data.remote.model.ImageOcrResult;
import co.taldevex.driver.network.exception.model.Response;

import java.io.File;

import rx.Observable;

interface IdentityContract {
    interface IdentityModel extends Releasable {
        Observable<Response> submitIdentity(IdentityData identity);

        Observable<ImageOcrResult> recognizeImage(File file, int type);
    }

    interface IdentityEditedView extends BaseView {
        void showNameNumber(Bitmap bitmap, String name, String num, String url);

        void showValidDate(Bitmap bitmap, String validDate, String url);

        void showPhoto(Bitmap bitmap, String url);
    }
}
