/*
 * Declares reply add and list endpoints, both POSTs that put every argument in the URL query.
 */
package com.quick.readoflobster.api.remote;

import com.quick.readoflobster.api.response.PostReplyAddResp;
import com.quick.readoflobster.api.response.PostReplyListResp;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ReplyAPI {

    @POST("/api/reply/add")
    Observable<PostReplyAddResp> add(@Query("comment") int commentID, @Query("users") String users, @Query("pic") String pic, @Query("nickname") String nickName, @Query("text") String text);

    /**
     * Here users is an int, unlike the String users taken by add; list(5, 9, 1) sends
     * comment=5&users=9&p=1.
     */
    @POST("/api/reply/list")
    Observable<PostReplyListResp> list(@Query("comment") int commentID, @Query("users") int users,@Query("p") int page);
}
