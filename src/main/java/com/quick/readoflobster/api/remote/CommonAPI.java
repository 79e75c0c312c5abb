/*
 * Retrofit interface for common endpoints: error reports, the contach lookup, sending a
 * verification code to a mobile number, and an app-list report with many device fields. All values
 * are query parameters. reportError returns Observable<Void>, so its response body is not read.
 */
package com.quick.readoflobster.api.remote;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.ContachResp;
import com.quick.readoflobster.api.response.SendCodeResp;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CommonAPI {
    // 上报系统错误信息
    @POST("/api/common/report_error")
    Observable<Void> reportError(@Query("users")String users, @Query("fileuri")String fileuri, @Query("info")String info);

    /**
     * contach takes only users and is a GET, unlike the POSTs around it.
     */
    @GET("/api/common/contach")
    Observable<ContachResp> contach(@Query("users")String users);

    // 发送验证码
    @POST("/api/common/code")
    Observable<SendCodeResp> sendCode(
            @Query("mobile")String mobile,
            @Query("deviceid")String deviceid,
            @Query("status")String status
    );
    // 上报手机应用
    @POST("/api/common/applist")
    Observable<BaseResult> reportAppList(
            @Query("users") String users,
            @Query("dev") String dev,
            @Query("os") String os,
            @Query("a") String a,
            @Query("db") String db,
            @Query("dw") String dw,
            @Query("dh") String dh,
            @Query("dpi") String dpi,
            @Query("dens") String dens,
            @Query("sim") String sim,
            @Query("aid") String aid,
            @Query("uid") String uid,
            @Query("s") String s
    );
}
