/*
 * Declares two POSTs keyed only by users: one to /api/sign/now/add and one that returns a
 * SignListResp.
 */
package com.quick.readoflobster.api.remote;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.SignListResp;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SignAPI {

    @POST("/api/sign/now/add")
    Observable<BaseResult> add(@Query("users") String users);

    @POST("/api/sign/sign_list")
    Observable<SignListResp> signList(@Query("users") String users);

}
