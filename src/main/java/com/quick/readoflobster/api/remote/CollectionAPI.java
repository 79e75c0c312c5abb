/*
 * Retrofit interface for a user's collection: paged listing, adding a post by code with its title,
 * and deleting several codes in one call.
 */
package com.quick.readoflobster.api.remote;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.CollectionListResp;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CollectionAPI {
    @GET("/api/collection/list")
    Observable<CollectionListResp> list(@Query("users")String users, @Query("p")int page);

    @POST("/api/collection/add")
    Observable<BaseResult> add(@Query("code")String code, @Query("users")String users, @Query("title")String title);

    /**
     * Retrofit repeats the codes query parameter once for each list element, so all the codes go
     * out in a single GET request.
     */
    @GET("/api/collection/delete")
    Observable<BaseResult> delete(@Query("users")String users, @Query("codes")List<String> codes);
}
