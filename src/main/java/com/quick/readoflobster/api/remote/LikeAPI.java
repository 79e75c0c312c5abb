/*
 * Declares three GET endpoints under /api/like that differ by target: comment and reply are keyed
 * by an int id, post by a String code plus ac.
 */
package com.quick.readoflobster.api.remote;

import com.quick.readoflobster.api.response.BaseResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface LikeAPI {

    @GET("/api/like/comment")
    Observable<BaseResult> commentLike(@Query("id") int id, @Query("users") String users, @Query("nickname") String nickName, @Query("pic") String pic);

    /**
     * Any null String argument here, for example ac or pic, is dropped from the query rather than
     * sent empty.
     */
    @GET("/api/like/post")
    Observable<BaseResult> postLike(@Query("code") String code,
                                    @Query("users") String users,
                                    @Query("ac") String ac,
                                    @Query("nickname") String nickName,
                                    @Query("pic") String pic
    );

    @GET("/api/like/reply")
    Observable<BaseResult> replyLike(@Query("id") int id, @Query("users") String users, @Query("nickname") String nickName, @Query("pic") String pic);
}
