/*
 * Retrofit interface for post endpoints: video, article and local lists, search and topic results,
 * full post data, share configs and an ad flag. Every method returns an RxJava Observable. @Query
 * values go into the URL query string even on the POST methods, and relative paths resolve against
 * the Retrofit base URL.
 */
package com.quick.readoflobster.api.remote;

import com.quick.readoflobster.api.response.ArticleAdShareConfigResp;
import com.quick.readoflobster.api.response.IsShowADResult;
import com.quick.readoflobster.api.response.ShareConfigResp;
import com.quick.readoflobster.api.response.model.PostData;
import com.quick.readoflobster.api.response.model.PostList;
import com.quick.readoflobster.api.response.model.PostTopicName;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ArticleAPI {
    @GET("/api/post/fulldata")
    Observable<PostData> byid(@Query("code")String code, @Query("users")String users);
    @GET("/api/post/list/video")
    Observable<PostList> getVideos(@Query("p")int page, @Query("category")int categoryId);
    /**
     * getArticles and getRecommendArticles hit the same path; the second only adds the action
     * parameter.
     */
    @GET("/api/post_v3/list")
    Observable<PostList> getArticles(@Query("p")int page, @Query("category")int categoryId, @Query("country")String countryCode);
    @GET("/api/post_v3/list")
    Observable<PostList> getRecommendArticles(@Query("p")int page, @Query("category")int categoryId, @Query("country")String countryCode,@Query("action")String action);
    @GET("/api/post/local")
    Observable<PostList> getLocalList(@Query("p")int page, @Query("city")String cityCode);

    @GET("/api/search/post")
    Observable<PostList> search(@Query("type")String type,@Query("keyword")String key_word,@Query("project")String project,@Query("p")int page);
    /**
     * Returns a bare list of PostTopicName rather than a wrapper response, with limit sent as a
     * query parameter.
     */
    @POST("/api/post/topic/names")
    Observable<List<PostTopicName>> topicNames(@Query("limit")int limit);
    @POST("/api/post/topic/list")
    Observable<PostList> topicSearch(@Query("topic")int id,@Query("users")String uuid,@Query("p")int page);

    @GET("/api/post/share_config")
    Observable<ShareConfigResp> shareConfig(@Query("code")String code, @Query("platform")String platform);

    @POST("/api/post_v3/ar_share_config")
    Observable<ArticleAdShareConfigResp> getArticleAdShareConfig(@Query("id")String id);

    /**
     * Takes no parameters and asks for the raw body as a String instead of a response model.
     */
    @POST("/api/partner-callback/sm_search")
    Observable<String> getsmsearch();


    @POST("/api/common/post_list_show_ad")
    Observable<IsShowADResult> getShowAD();

}
