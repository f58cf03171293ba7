/*
 * Declares this module's HTTP calls for Retrofit, each returning an RxJava Observable of a
 * response bean. Most methods carry an absolute URL, which Retrofit uses as given instead of the
 * base URL. getVideoList and getVideoDataForDate use relative paths, so they resolve against the
 * base URL the Retrofit instance was built with. With the RxJava adapter, a request is sent only
 * once its Observable is subscribed.
 */
package com.prilafen.monitoring.api;

import com.prilafen.monitoring.api.bean.AddressBookBean;
import com.prilafen.monitoring.api.bean.AddressLastBookBean;
import com.prilafen.monitoring.api.bean.AddressSelectBean;
import com.prilafen.monitoring.api.bean.CheckUpdataBean;
import com.prilafen.monitoring.api.bean.CompanyBean;
import com.prilafen.monitoring.api.bean.LoginBean;
import com.prilafen.monitoring.api.bean.PlaybackList;
import com.prilafen.monitoring.api.bean.UpDataUserImgBean;
import com.prilafen.monitoring.api.bean.UserDataBean;
import com.prilafen.monitoring.api.bean.VideoList;
import com.prilafen.network.beans.TestBaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getVideoList sends the token twice, as the token query parameter and as the token header, while
 * getVideoDataForDate sends it only as a header. pageNum and pageSize are boxed Integers, and
 * Retrofit leaves a null query value out of the URL.
 */
public interface MonitoringApiInterface {
    /**
     * Form-encoded POST, so mobile and code travel in the request body rather than in the query
     * string.
     */
    @FormUrlEncoded
    @POST("http://203.0.113.2:2180/system/sms/check")
    Observable<LoginBean> login(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 发送验证码
     *
     * @param mobile 电话号码
     */
    @GET("http://203.0.113.2:2180/system/sms/send")
    Observable<TestBaseResponse> sendVerify(@Query("mobile") String mobile);

    /**
     * @return 获取版本更新
     */
    @GET("http://203.0.113.2:2180/system/sms/version")
    Observable<CheckUpdataBean> getUpdataVersion(@Query("version") String version);

    /**
     * @param empId
     * @return 获取用户信息
     */

    @GET("http://203.0.113.1:8091/api/communication/app/getByIdEmployee")
    Observable<UserDataBean> getUserData(@Query("empId") String empId);

    /**
     * @param id
     * @param portrait 根据id更新图片
     */

    @GET("http://203.0.113.1:8091/api/communication/update/portrait")
    Observable<UpDataUserImgBean> updataUserHeadImg(@Query("id") String id, @Query("portrait") String portrait);


    /**
     * @param leafId
     * @return 获取最子级分组
     */

    @GET("http://203.0.113.1:8091/api/table/selectLeafDepartment/app")
    Observable<AddressLastBookBean> getAddressLastBook(@Query("LeafId") String leafId);

    /**
     * @param keywords
     * @return 关键字查询
     */

    @GET("http://203.0.113.1:8091/api/table/keywords/app")
    Observable<AddressSelectBean> getAddressSelectData(@Query("keywords") String keywords);

    /**
     * @return 获取组织架构数据
     */

    @GET("http://203.0.113.1:8091/api/table/selectParentAll")
    Observable<AddressBookBean> getAddressBook();

    /**
     * Same absolute-URL pattern as the calls above; the id argument goes out as the id query
     * parameter.
     */
    @GET("http://203.0.113.1:8091/aip/company/app/information")
    Observable<CompanyBean> getCompany(@Query("id") String id);

    /**
     * 视频播放地址
     */
    @GET("system/screenMonitorSet/selectPage")
    Observable<VideoList> getVideoList(
            @Query("pageNum") Integer pageNum,
            @Query("pageSize") Integer pageSize,
            @Query("token") String token,
            @Query("publicKey") String publicKey,
            @Header("token") String header
    );

    /**
     * 获取当天cid的位置
     *
     * @param dateStr 日期
     * @param cid     摄像头id
     * @return 集合
     */
    @GET("system/video/list/cid")
    Observable<PlaybackList> getVideoDataForDate(
            @Query("dateStr") String dateStr,
            @Query("cid") String cid,
            @Header("token") String header
    );
}
