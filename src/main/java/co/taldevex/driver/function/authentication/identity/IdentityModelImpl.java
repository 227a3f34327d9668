/*
 * Implements the identity model over the remote APIs reached through the inherited component
 * field. Submission goes straight to the driver API. Recognition wraps the file in a one-part
 * multipart body and posts it to the common API together with the type.
 */
package co.taldevex.driver.function.authentication.identity;

import co.taldevex.driver.base.ComponentHolder;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;
import co.taldevex.driver.data.local.model.IdentityData;
import co.taldevex.driver.data.remote.model.ImageOcrResult;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class IdentityModelImpl extends ComponentHolder<RemoteServices, RemoteSource> implements IdentityContract.IdentityModel {

    public IdentityModelImpl(RemoteServices localDataSource, RemoteSource remoteDataSource) {
        super(localDataSource, remoteDataSource);
    }

    @Override
    public Observable<Response> submitIdentity(IdentityData identity) {
        return component.getDriverApi().submitIdentity(identity);
    }

    @Override
    public Observable<ImageOcrResult> recognizeImage(File file, int type) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The file is sent as the request body with media type image/jpg whatever its real format;
        // the form field is named image and carries the file's own name.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        parts.add(MultipartBody.Part.createFormData("image", file.getName(), body));
        // ResponseTransformer is applied only to the upload result; submitIdentity returns the
        // driver API's observable as is.
        return component.getCommonApi().uploadImage(parts, type).compose(new ResponseTransformer());
    }
}
