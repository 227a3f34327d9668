/*
 * Describes shared HTTP endpoints that Retrofit implements from the annotations: verification
 * codes, top-up amounts, city and vehicle-type lists, image and log upload, push ID registration
 * and account payment. ApiModule.provideCommonApi creates it, and CommonApiFactory hands it out.
 * Every method returns an rx Observable of the shared Response wrapper, typed when a payload is
 * read and raw otherwise. Each path starts with a slash, so Retrofit resolves it from the host
 * root of the base URL and drops any path part of that URL.
 */
package co.taldevex.driver.data.remote;

import co.taldevex.driver.data.local.model.LogData;
import co.taldevex.driver.data.local.model.PayData;
import co.taldevex.driver.data.local.model.PushTokenData;
import co.taldevex.driver.data.local.model.RechargeData;
import co.taldevex.driver.data.remote.model.Amount;
import co.taldevex.driver.data.remote.model.City;
import co.taldevex.driver.data.remote.model.ImageOcrResult;
import co.taldevex.driver.data.remote.model.Vehicle;
import co.taldevex.driver.network.exception.model.Response;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * In uploadImage the file parts go in unnamed, as Retrofit requires for MultipartBody.Part lists,
 * while the int type becomes its own part named type.
 */
public interface CommonApi {
    /**
     * 发送验证码
     *
     * @param type  验证码类型
     * @param phone 手机号码
     */
    @GET("/verification")
    Observable<Response> verify(@Query("type") int type, @Query("phone") String phone);

    /**
     * 获取预充金额列表
     */
    @GET("/pay/payAmountList")
    Observable<Response<Amount>> getPayAmountList();

    /**
     * 获取城市列表
     */
    @GET("/config/city")
    Observable<Response<List<City>>> getCities();

    /**
     * 获取所有车辆类型
     *
     * @param cityCode 城市编号
     */
    @GET("/config/vehicle")
    Observable<Response<List<Vehicle>>> getVehicles(@Query("cityCode") String cityCode);


    /**
     * 图片上传
     *
     * @param params 上传的文件
     * @param type   图片类型
     */
    @Multipart
    @POST("/upload")
    Observable<Response<ImageOcrResult>> uploadImage(@Part List<MultipartBody.Part> params, @Part("type") int type);


    /**
     * 日志上传
     */
    @POST("/upload/log/app")
    Observable<Response> uploadLog(@Body LogData data);

    /**
     * 提交推送注册 ID
     */
    @POST("/message/registerIdSubmit")
    Observable<Response> registerPushId(@Body PushTokenData pushTokenData);


    /**
     * 账户充值支付
     *
     * @param payData 充值数据
     */
    @POST("/pay/accountPay")
    Observable<Response<PayData>> accountPay(@Body RechargeData payData);

}
