/*
 * Declares message endpoints keyed by users or p, plus one topic-name lookup; each call returns a
 * cold Observable that sends its request only when subscribed.
 */
package com.quick.readoflobster.api.remote;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.HomeTopTopicResp;
import com.quick.readoflobster.api.response.MessageListResp;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MessageAPI {

    @GET("/api/message/delete")
    Observable<BaseResult> delete(@Query("users") String users);

    /**
     * A POST with no parameters whose body the converter must turn into a List of
     * HomeTopTopicResp.
     */
    @POST("/api/post/topic/names")
    Observable<List<HomeTopTopicResp>> getTopic();

    @GET("/api/message/list")
    Observable<MessageListResp> list(@Query("p") int page);

    @GET("/api/message/open")
    Observable<BaseResult> open(@Query("users") String users);

}
