/*
 * Declares account endpoints: login, registration, password and phone changes, device reporting,
 * profile edits, menus and stats. Every method maps to one request whose arguments become query
 * parameters, except updatePic, which sends a multipart body. Two methods named login exist as
 * overloads with different paths, and two different methods share /api/sign/register, so the
 * request sent depends on which signature is called.
 */
package com.quick.readoflobster.api.remote;

import com.quick.readoflobster.api.response.AddPhoneNumberResp;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.DynamicNoticeBean;
import com.quick.readoflobster.api.response.InviteFragmentResp;
import com.quick.readoflobster.api.response.LoginResp;
import com.quick.readoflobster.api.response.MenuItem;
import com.quick.readoflobster.api.response.NewLoginResp;
import com.quick.readoflobster.api.response.NewUserInfo;
import com.quick.readoflobster.api.response.ProfitWeekData;
import com.quick.readoflobster.api.response.RealNameResp;
import com.quick.readoflobster.api.response.UpdatePicResp;
import com.quick.readoflobster.api.response.UserInfoResp;
import com.quick.readoflobster.api.response.model.SetPassWordResp;
import com.quick.readoflobster.bean.IsShowVideo;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 用户相关的api
 */

public interface UserAPI {

    @POST("/api/users/info")
    Observable<UserInfoResp> info();

    /**
     * Nine String arguments map one to one onto query names, in this order; any null one is left
     * out of the URL.
     */
    @POST("/api/users/devinfo")
    Observable<LoginResp> reportDevInfo(@Query("users") String users,
                                        @Query("app_version") String appVersion,
                                        @Query("os") String os,
                                        @Query("os_version") String osVersion,
                                        @Query("dev_brand") String devBrand,
                                        @Query("dev_model") String devModel,
                                        @Query("uuid") String uuId,
                                        @Query("pushid") String pushId,
                                        @Query("imei") String imei);

    @POST("/api/users/check")
    Observable<LoginResp> check(@Query("pushid") String pushId);//获取用户信息

    @POST("/api/sign/resetpwd")
    Observable<LoginResp> resetPwd(@Query("mob") String mob, @Query("pwd") String pwd, @Query("code") String code);

    /**
     * Posts to /api/sign/valid_code, so the Java name and the path differ; users, mobile and code
     * go as queries.
     */
    @POST("/api/sign/valid_code")
    Observable<AddPhoneNumberResp> editPhoneNumber(@Query("users") String users, @Query("mobile") String mobile, @Query("code") String code);

    @POST("/api/dynamic/noticed_status")
    Observable<DynamicNoticeBean> getDynamicNoticeNum();//获取动态通知数量

    @POST("/api/common/video_tabbar")
    Observable<IsShowVideo> isShowVideo();//是否展示视屏红点

    @POST("/api/users")
    Observable<NewUserInfo> getUserInfo();//显示最新头像

    @POST("/api/users/change_signature")
    Observable<BaseResult> changeSignature(@Query("signature") String signature);//修改个性签名

    @POST("/api/users/change_gender")
    Observable<BaseResult> changeGender(@Query("gender") String gender);//更改性别

    /**
     * Unlike the other paths this one is /activity/point, outside /api.
     */
    @POST("/activity/point")
    Observable<InviteFragmentResp> getPoint();//邀请好友

    @POST("/api/profit/trend")
    Observable<ProfitWeekData> getProfitData();//邀请好友7天金额

    @GET("/api/wx/real_name")
    Observable<RealNameResp> getRealName(@Query("users") String users);

    @POST("/api/wx-cash/bind")
    Observable<BaseResult> bind(@Query("code") String code);

    /**
     * This overload posts to /api/sign/login with mob, pwd and pushid; the four-String overload
     * goes to /api/sign/set_pwd, so the argument count alone selects the endpoint.
     */
    @POST("/api/sign/login")
    Observable<NewLoginResp> login(@Query("mob") String mob
            , @Query("pwd") String pwd
            , @Query("pushid") String pushId);//新登录接口

    /**
     * Same Java name as the login above but a different path and four String queries: login("m",
     * "c", "a", "a") sends mobile=m&code=c&pwd1=a&pwd2=a.
     */
    @POST("/api/sign/set_pwd")
    Observable<SetPassWordResp> login(@Query("mobile") String mobile, @Query("code") String code, @Query("pwd1") String pwd1, @Query("pwd2") String pwd2);//注册，设置密码

    /**
     * The icode argument goes out as invite; newRegistCode reaches the same path, and the two
     * differ only in the query names sent and the result type parsed.
     */
    @POST("/api/sign/register")
    Observable<LoginResp> register(@Query("mob") String mobile, @Query("pwd") String pwd, @Query("code") String code, @Query("invite") String icode, @Query("deviceId") String deviceId, @Query("info") String info);

    @POST("/api/sign/register")
    Observable<BaseResult> newRegistCode(@Query("mobile") String mobile, @Query("devid") String devid);

    @POST("/api/wx/login")
    Observable<LoginResp> wechatLogin(@Query("code") String code, @Query("deviceId") String deviceId, @Query("info") String info, @Query("pushid") String pushid);

    @POST("/api/wx/add_realname")
    Observable<BaseResult> addWxRealName(@Query("users") String users, @Query("name") String name);

    @GET("/api/users/menu")
    Observable<List<MenuItem>> menu(@Query("users") String users);

    @POST("/api/users/upd_nickname")
    Observable<BaseResult> updateNickName(@Query("users") String users, @Query("nick_name") String nickName);

    @GET("/api/users/upd_pwd")
    Observable<BaseResult> updatePassword(@Query("users") String users, @Query("old_pwd") String oldPwd, @Query("pwd") String pwd);

    /**
     * In this multipart POST, users is its own part named users, turned into a request body by the
     * configured converter, while the file part brings its own name.
     */
    @Multipart
    @POST("/api/users/upd_pic")
    Observable<UpdatePicResp> updatePic(@Part("users") String users, @Part MultipartBody.Part file);

}
