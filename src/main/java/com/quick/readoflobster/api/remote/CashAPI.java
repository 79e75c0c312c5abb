/*
 * Retrofit interface for wallet cash endpoints: data, cards, withdrawal creation, list paging,
 * alipay saving and SMS code requests. Every call is a POST whose values travel as query
 * parameters, and most identify the user through users.
 */
package com.quick.readoflobster.api.remote;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.CashCardResp;
import com.quick.readoflobster.api.response.CashListResp;
import com.quick.readoflobster.api.response.WelletDataResp;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CashAPI {
    // =========== 详情信息 ===========
    @POST("/api/cash/data")
    Observable<WelletDataResp> data(@Query("users")String users);

    // =========== 现金卡列表 ===========
    @POST("/api/cash/cards")
    Observable<CashCardResp> cards(@Query("users")String users);

    // 创建提现申请
    @POST("/api/cash/create")
    Observable<BaseResult> create(@Query("id")int cardId, @Query("users")String users);

    /**
     * p is the page number and is paired with users, like the other per-user calls.
     */
    @POST("/api/cash/list")
    Observable<CashListResp> list(@Query("p")int page, @Query("users")String users);

    /**
     * save_alipay sends no users parameter; code goes out beside account and realname.
     */
    @POST("/api/cash/edit_save_alipay")
    Observable<BaseResult> save_alipay(@Query("account") String account, @Query("realname") String realname, @Query("code") String code);

    @POST("/api/cash/sms_auth_code")
    Observable<BaseResult> getSMSCode(@Query("deviceid")String deviceid);
}
