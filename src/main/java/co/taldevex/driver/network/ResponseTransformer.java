package co.taldevex.driver.network;

import co.taldevex.driver.network.exception.model.APIException;
import co.taldevex.driver.network.exception.model.Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * Unwraps the envelope's data, or fails with APIException for an invalid code. Threads are left
 * to the caller.
 */
public class ResponseTransformer<T> implements Observable.Transformer<Response<T>, T> {
    @Override
    public Observable<T> call(Observable<Response<T>> observable) {
        return observable.map(new Func1<Response<T>, T>() {
            @Override
            public T call(Response<T> response) {
                if (response.isCodeInvalid()) {
                    throw new APIException(response.getCode(), response.getMessage());
                }
                return response.getData();
            }
        });
    }
}
