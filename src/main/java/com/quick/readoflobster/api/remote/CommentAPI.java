/*
 * Retrofit interface for post comments: paging a post's comments, paging the user's own comments,
 * adding one with the pic and nickname the client supplies, and deleting one by its long id. Each
 * call carries users, and every value is sent as a query parameter.
 */
package com.quick.readoflobster.api.remote;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.PostCommentAddResp;
import com.quick.readoflobster.api.response.PostCommentListResp;
import com.quick.readoflobster.api.response.UserPostCommentResp;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CommentAPI {

    // 评论文章列表
    @GET("/api/comment/list")
    Observable<PostCommentListResp> list(@Query("code")String code, @Query("users")String users, @Query("p")int p);
    // 自己评论列表
    @GET("/api/comment/my_list")
    Observable<UserPostCommentResp> mylist(@Query("users")String users, @Query("p")int p);
    // 添加评论
    @POST("/api/comment/add")
    Observable<PostCommentAddResp> add(@Query("code")String code, @Query("users")String users, @Query("pic")String pic, @Query("nickname")String nickname, @Query("text")String text);
    //删除评论
    @POST("/api/comment/delete")
    Observable<BaseResult> delete(@Query("users")String users, @Query("id")long id);
}
