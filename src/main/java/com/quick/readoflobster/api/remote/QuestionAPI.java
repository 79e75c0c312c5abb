/*
 * Declares the question endpoints: add sends text as context, upimg sends one file, and list pages
 * by p, all keyed by users.
 */
package com.quick.readoflobster.api.remote;

import com.quick.readoflobster.api.response.AddQuesitionResp;
import com.quick.readoflobster.api.response.QuesitionMessageResp;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface QuestionAPI {

    @POST("/api/question/add")
    Observable<AddQuesitionResp> add(@Query("users") String users, @Query("context") String context);

    /**
     * A multipart POST that still carries users in the URL query; only the file travels in the
     * multipart body.
     */
    @Multipart
    @POST("/api/question/upimg")
    Observable<AddQuesitionResp> upimg(@Query("users") String users, @Part MultipartBody.Part file);

    @GET("/api/question/list")
    Observable<QuesitionMessageResp> list(@Query("users") String users,@Query("p") int page);
}
