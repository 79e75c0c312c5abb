/*
 * Declares the read-history list and delete endpoints, both keyed by users.
 */
package com.quick.readoflobster.api.remote;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.PostHistoryResp;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface PostUserHistoryAPI{

    /**
     * Each code becomes its own codes parameter: [a, b] gives ?users=u&codes=a&codes=b, and an
     * empty list sends no codes at all.
     */
    @GET("/api/history/delete")
    Observable<BaseResult> delete(@Query("users") String users,@Query("codes") List<String> codes);

    @GET("/api/history/list")
    Observable<PostHistoryResp> list(@Query("users") String users, @Query("p") int page);

}
