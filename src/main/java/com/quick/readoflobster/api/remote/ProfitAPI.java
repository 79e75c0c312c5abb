/*
 * Declares reward and task-reporting endpoints: share, read, flaunt and invitation calls, an
 * app-store flow (status, picture upload, submit), partner callbacks and background reports. Every
 * method returns an Observable, so each request is sent only on subscription and again on every
 * new subscription.
 */
package com.quick.readoflobster.api.remote;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.TaskCompletedResp;
import com.quick.readoflobster.api.response.TaskImgsResp;
import com.quick.readoflobster.api.response.UploadImgResp;
import com.quick.readoflobster.api.response.task.InviteResp;
import com.quick.readoflobster.api.response.task.ProfitResult;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ProfitAPI {

    @POST("/api/task/share_call")
    Observable<ProfitResult> addShareProfit(@Query("code") String code);

    @GET("/api/task/submit_invitation_code")
    Observable<InviteResp> addInviteCode(@Query("code") String code);

    @POST("/api/post/mark")
    Observable<BaseResult> getPreference(@Query("code") String code);

    @POST("/api/task/flaunt_call")
    Observable<ProfitResult> addFlauntProfit();

    @POST("/api/appstore/status")
    Observable<BaseResult> getStatus();

    /**
     * shop and img go as query parameters, not a form body, so they are URL-encoded into the
     * request line.
     */
    @POST("/api/appstore/submit")
    Observable<BaseResult> submitAppsStoreInfo(@Query("shop") String shop, @Query("img") String img);

    @Multipart
    @POST("/api/appstore/upd_pic")
    Observable<UploadImgResp> upAppsStorePic(@Part MultipartBody.Part file);

    @GET("/api/users/bind_master")
    Observable<BaseResult> bindMaster(@Query("code") String code);

    @GET("/api/qrcode/flaunt")
    Observable<TaskImgsResp> getTaskImgs();

    @POST("/api/task/read_call")
    Observable<ProfitResult> getReadProfit(@Query("code") String code);

    @POST("/api/partner-callback/eastday")
    Observable<BaseResult> getEastDayProfit();

    @POST("/api/partner-callback/todaylook")
    Observable<BaseResult> getTodayLookProfit();

    @GET("/api/profit/register_profit")
    Observable<BaseResult> registerProfit(@Query("users") String users);

    @GET("/api/profit/task_completed")
    Observable<TaskCompletedResp> taskCompleted(@Query("users") String users);

    @POST("/api/profit/take_back_list")
    Observable<BaseResult> reportTakeBack(@Query("code") String code);

    /**
     * count is a primitive int and therefore always sent, e.g. ?users=u&count=0.
     */
    @POST("/api/profit/take_app_background")
    Observable<BaseResult> reportTakeBackground(@Query("users") String users, @Query("count") int count);

}
