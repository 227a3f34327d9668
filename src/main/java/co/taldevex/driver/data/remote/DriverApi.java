/*
 * Declares HTTP endpoints that Retrofit implements from the annotations: account and password
 * actions, Alipay binding, user center, order taking and history, recruiting, messages, wallet and
 * withdrawal, identity, vehicle and operating cities. ApiModule.provideDriverApi creates it, and
 * DriverApiFactory hands it out. Every call returns an rx Observable of the shared Response
 * wrapper, typed when a payload is read. Object payloads go as a @Body, while single order actions
 * and the status change are form-encoded fields, and reads pass their arguments as query
 * parameters. Paths start with a slash, so Retrofit resolves them from the host root of the base
 * URL.
 */
package co.taldevex.driver.data.remote;

import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.data.local.model.ChangePhoneData;
import co.taldevex.driver.data.local.model.ChangePwdData;
import co.taldevex.driver.data.local.model.ForgetPwdData;
import co.taldevex.driver.data.local.model.IdentityData;
import co.taldevex.driver.data.local.model.InnerAttr;
import co.taldevex.driver.data.local.model.PayAccountData;
import co.taldevex.driver.data.local.model.RecruitNo;
import co.taldevex.driver.data.local.model.RegisterData;
import co.taldevex.driver.data.local.model.VehicleData;
import co.taldevex.driver.data.local.model.WithDrawData;
import co.taldevex.driver.data.remote.model.AccountSettings;
import co.taldevex.driver.data.remote.model.AliPayAccount;
import co.taldevex.driver.data.remote.model.Balance;
import co.taldevex.driver.data.remote.model.DateCount;
import co.taldevex.driver.data.remote.model.HistoryCounter;
import co.taldevex.driver.data.remote.model.MessageDetail;
import co.taldevex.driver.data.remote.model.MessageList;
import co.taldevex.driver.data.remote.model.OrderDetail;
import co.taldevex.driver.data.remote.model.OrderHistory;
import co.taldevex.driver.data.remote.model.PerformanceDataDetail;
import co.taldevex.driver.data.remote.model.Recruit;
import co.taldevex.driver.data.remote.model.RecruitCount;
import co.taldevex.driver.data.remote.model.Recruits;
import co.taldevex.driver.data.remote.model.SearchHistory;
import co.taldevex.driver.data.remote.model.SupportCity;
import co.taldevex.driver.data.remote.model.TakingOrder;
import co.taldevex.driver.data.remote.model.TakingOrderDetail;
import co.taldevex.driver.data.remote.model.User;
import co.taldevex.driver.data.remote.model.WalletDetail;
import co.taldevex.driver.network.exception.model.Response;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Several Java parameter names differ from the names sent. getDateCounts sends flag as type,
 * getRecruitCount sends cityId as cityCode, and getPerformance sends date as acountDate. Paging
 * uses currentPage with pageSize everywhere except getMessages, which uses pageNum. Retrofit
 * leaves out a query or field whose value is null, so searchOrderHistory sends only the criteria
 * given, and a null cause in cancelOrder or freeOrder is dropped. Primitive long order IDs can
 * never be null, so they are always sent. register and login read a Long payload from the
 * response.
 */
public interface DriverApi {

    /**
     * 注册
     */
    @POST("/user/register")
    Observable<Response<Long>> register(@Body RegisterData data);

    /**
     * 登录
     */
    @POST("/user/login")
    Observable<Response<Long>> login(@Body AccountData data);

    /**
     * 忘记密码
     */
    @POST("/user/forgetPass")
    Observable<Response> forgetPassword(@Body ForgetPwdData data);

    /**
     * 修改密码
     */
    @POST("/user/password")
    Observable<Response> changePassword(@Body ChangePwdData data);

    /**
     * 登出
     */
    @POST("/user/logout")
    Observable<Response> logout();

    /**
     * 修改手机号
     */
    @POST("/user/updatePhone")
    Observable<Response> updatePhone(@Body ChangePhoneData data);


    /**
     * 司机绑定支付宝接口
     */
    @POST("/pay/aliPayAuthCodeSubmit")
    Observable<Response<AliPayAccount>> bindAliPay(@Body PayAccountData code);

    /**
     * 司机解绑支付宝接口
     */
    @POST("/pay/unboundAliPay")
    Observable<Response> unbindAliPay();

    /**
     * 获取支付宝授权结果
     */
    @GET("/pay/getAliPayAuthResult")
    Observable<Response<String>> getAliPayAuthResult();


    /**
     * 个人中心
     */
    @GET("/user/center")
    Observable<Response<User>> getUserCenter();


    /**
     * 修改司机状态
     *
     * @param status 状态
     */
    @FormUrlEncoded
    @POST("/order/changestatus")
    Observable<Response> changeStatus(@Field("status") int status);

    /**
     * 获取日期统计
     *
     * @param flag 查询类型
     */
    @GET("/order/datecount")
    Observable<Response<ArrayList<DateCount>>> getDateCounts(@Query("type") int flag);

    /**
     * 获取历史汇总统计信息
     */
    @GET("/order/historycount")
    Observable<Response<List<HistoryCounter>>> getHistoryCounts();

    /**
     * 获取纳贤列表
     */
    @GET("/user/recruitlist")
    Observable<Response<Recruits>> getRecruits(@Query("type") int type,
                                        @Query("cityCode") String cityCode,
                                        @Query("currentPage") int currentPage,
                                        @Query("pageSize") int pageSize
    );

    /**
     * 报名参加纳贤
     */
    @POST("/user/recruit/recruitApply")
    Observable<Response> applyRecruit(@Body RecruitNo data);

    /**
     * 获取当前城市的纳贤统计信息
     *
     * @param cityId 城市编号
     */
    @GET("/user/recruitcount")
    Observable<Response<RecruitCount>> getRecruitCount(@Query("cityCode") String cityId);


    /**
     * 获取业绩数据
     *
     * @param date 统计日期
     * @param type 统计类型
     */
    @GET("/order/achieve")
    Observable<Response<PerformanceDataDetail>> getPerformance(@Query("acountDate") String date, @Query("type") int type);

    /**
     * 获取抢单列表
     */
    @GET("/order/infolist")
    Observable<Response<List<TakingOrder>>> getTakingOrders();

    /**
     * 获取当前订单的详情
     */
    @GET("/order/detail")
    Observable<Response<TakingOrderDetail>> getTakingOrderDetail(@Query("orderId") long id);

    /**
     * 冻结订单
     *
     * @param id    订单编号
     * @param cause 原因
     */
    @FormUrlEncoded
    @POST("/order/free")
    Observable<Response> freeOrder(@Field("orderId") long id, @Field("cause") String cause);

    /**
     * 获取历史订单列表
     *
     * @param type    订单类型
     * @param current 当前页数
     * @param size    每页所显示的订单数目
     */
    @GET("/order/queryhistorylist")
    Observable<Response<OrderHistory>> getOrderHistory(@Query("type") int type, @Query("currentPage") int current, @Query("pageSize") int size);

    /**
     * 按条件查询历史订单
     *
     * @param page    当前页数
     * @param size    每页所显示的历史订单数目
     * @param sAddr   查询条件发货地址
     * @param rAddr   查询条件收货地址
     * @param sName   查询条件发货人
     * @param rName   查询条件收货人
     */
    @GET("/order/queryhistory")
    Observable<Response<SearchHistory>> searchOrderHistory(
            @Query("currentPage") int page,
            @Query("pageSize") int size,
            @Query("sendAddress") String sAddr,
            @Query("receiveAddress") String rAddr,
            @Query("sendName") String sName,
            @Query("receiveName") String rName
    );

    /**
     * 忽略订单
     */
    @FormUrlEncoded
    @POST("/order/ignore")
    Observable<Response> ignoreOrder(@Field("orderId") long id);

    /**
     * 接受订单
     */
    @FormUrlEncoded
    @POST("/order/receive")
    Observable<Response> receiveOrder(@Field("orderId") long id);


    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("/order/cancel")
    Observable<Response> cancelOrder(@Field("orderId") long id,@Field("cause") String cause);

    /**
     * 获取历史订单详情
     */
    @GET("/order/historydetail")
    Observable<Response<OrderDetail>> getOrderDetail(@Query("orderId") long orderId);


    /**
     * 取货
     */
    @FormUrlEncoded
    @POST("/order/takegoods")
    Observable<Response> takeGoods(@Field("orderId") long id);


    /**
     * 完成订单
     */
    @FormUrlEncoded
    @POST("/order/finish")
    Observable<Response> finishOrder(@Field("orderId") long id);

    /**
     * 获取招聘详情
     */
    @GET("/user/recruitdetails")
    Observable<Response<Recruit>> getRecruitDetail(@Query("recruitNo") Long id);


    /**
     * 招聘终止
     */
    @POST("/user/recruit/recruitRepeal")
    Observable<Response> repealRecruit(@Body RecruitNo data);


    /**
     * 获取通知消息列表
     *
     * @param pageNum  当前页数
     * @param pageSize 每页的显示数目
     */
    @GET("/message/list")
    Observable<Response<MessageList>> getMessages(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * 根据消息id获取通知消息详情
     */
    @GET("/message/detail")
    Observable<Response<MessageDetail>> getMessageDetail(@Query("messageId") long id);


    /**
     * 获取用户账户信息
     */
    @GET("/pay/account")
    Observable<Response<Balance>> getBalance();


    /**
     * 获取钱包历史记录
     */
    @GET("/pay/accountDetailList")
    Observable<Response<WalletDetail>> getWalletDetails(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);


    /**
     * 获取账户设置数据
     */
    @GET("/pay/accountSettings")
    Observable<Response<AccountSettings>> getAccountSettings();


    /**
     * 提现申请
     */
    @POST("/pay/withdrawApply")
    Observable<Response> withdraw(@Body WithDrawData withDrawData);


    /**
     * 获取身份信息
     */
    @GET("/user/identity")
    Observable<Response<IdentityData>> getIdentity();

    /**
     * 提交身份信息（修改）
     */
    @POST("/user/identity/submit")
    Observable<Response> submitIdentity(@Body IdentityData data);

    /**
     * 获取车辆信息
     */
    @GET("/user/vehicle")
    Observable<Response<VehicleData>> getVehicle();

    /**
     * 提交车辆信息（添加或修改）
     */
    @POST("/user/vehicle/submit")
    Observable<Response> submitVehicle(@Body VehicleData data);

    /**
     * 提交内部尺寸数据（修改）
     */
    @POST("/user/vehicle/innerConfigSubmit")
    Observable<Response> submitInnerConfig(@Body InnerAttr data);

    /**
     * 获取运营城市列表
     */
    @GET("/config/getOperateCity")
    Observable<Response<List<SupportCity>>> getSupportCities();

}
