/*
 * Declares the endpoints behind tasks, the bubble stream and its comments, likes, media
 * contribution and drafts. Comment submission is split into Text, Img and Video variants that
 * share one path per target and differ only in how many query parameters they send; the Reply
 * variants add a comment value and use a /reply path. The contribute calls send a draft in pieces:
 * add_image and add_video register media by URL, save sends topic, place and thought fields,
 * remove_file takes an id, and submit sends no parameters at all. Each method returns a cold
 * Observable.
 */
package com.quick.readoflobster.api.remote;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.BubbleCommentResp;
import com.quick.readoflobster.api.response.BubbleSubmitResp;
import com.quick.readoflobster.api.response.task.SignResp;
import com.quick.readoflobster.api.response.task.TaskInfoResp;
import com.quick.readoflobster.api.response.task.TaskResult;
import com.quick.readoflobster.bean.TaskData;
import com.quick.readoflobster.bean.bubble.BubbleAllResp;
import com.quick.readoflobster.bean.bubble.BubbleCommentListResp;
import com.quick.readoflobster.bean.bubble.BubbleUpLoadImgResp;
import com.quick.readoflobster.bean.bubble.BubbleUpLoadVideoResp;
import com.quick.readoflobster.bean.bubble.DynamicAllResp;
import com.quick.readoflobster.bean.bubble.GetDriftResult;
import com.quick.readoflobster.bean.bubble.MessageListResp;
import com.quick.readoflobster.bean.bubble.TopicResult;
import com.quick.readoflobster.bean.bubble.WarningBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface TaskAPI {

    /**
     * type is a String sent as a query even though this is a POST: getTaskDetail("x") sends
     * /api/task/track?type=x.
     */
    @POST("/api/task/track")
    Observable<TaskData> getTaskDetail(@Query("type") String type);

    //获取任务信息
    @POST("/api/task")
    Observable<TaskInfoResp> getTaskInfo();

    /**
     * Like getTaskInfo and getTask around it, sign builds no query or body from arguments; only
     * the path identifies the call.
     */
    @POST("/api/task/sign_in_call")
    Observable<SignResp> sign();

    //领取任务
    @POST("/api/task/result")
    Observable<TaskResult> getTask();


    //话题
    @GET("/api/bubble/topic")
    Observable<List<TopicResult>> getTopic();

    //全部泡泡数据
    @GET("/api/bubble/stream")
    Observable<BubbleAllResp> getAllBubbleData(
            @Query("page") int page
         );


    //按类型获取泡泡数据
    @POST("/api/bubble/stream/type/{type}")
    Observable<BubbleAllResp> getTypeBubbleData(
            @Path("type") String type,
            @Query("page") int page
    );
    /**
     * The topic stream is a GET with the int topicCode written into the path, while the type
     * stream above is a POST: getTopicBubbleData(3, 1) sends GET
     * /api/bubble/stream/topic/3?page=1. The stream and dynamic calls page with a query named
     * page, not p.
     */
    @GET("/api/bubble/stream/topic/{topic}")
    Observable<BubbleAllResp> getTopicBubbleData(
            @Path("topic") int topicCode,
            @Query("page") int page
    );

    //动态地址接口
    @POST("/api/dynamic/some/{id}")
    Observable<DynamicAllResp> getBubbleDynamicById(
            @Path("id") String id,
            @Query("page") int page
    );
    //获取自己发出的动态
    @POST("/api/dynamic/my_self")
    Observable<DynamicAllResp> getBubbleDynamicMySelf(
            @Query("page") int page
    );
    //获取提到我的消息连接
    @POST("/api/dynamic/at_me")
    Observable<DynamicAllResp> getBubbleDynamicAtMe(
            @Query("page") int page
    );

    //评论地址接口
    @GET("/api/comment/list/post/{id}")
    Observable<BubbleCommentListResp> getArticleCommentList(@Path("id") String id, @Query("page") int page);
    /**
     * Two path values share one segment joined by a hyphen: id "12" and cid "34" with page 2 give
     * /api/comment/list/post/reply/12-34?page=2.
     */
    @GET("/api/comment/list/post/reply/{id}-{cid}")
    Observable<BubbleCommentListResp> getArticleCommentReplyList(@Path("id") String id,@Path("cid") String cid,@Query("page") int page);
    /**
     * Text comment on a post sends only id, context and files; a null files is omitted, so
     * submitArticleCommentText("7", "hi", null) sends /api/comment/commit/post?id=7&context=hi.
     */
    @POST("/api/comment/commit/post")
    Observable<BubbleCommentResp> submitArticleCommentText(@Query("id") String id,
                                                          @Query("context") String context,
                                                          @Query("files") String files);
    /**
     * Same path as the text variant, plus cover, resource and the image size; width, height and
     * length are primitives, so they are always in the query even when zero.
     */
    @POST("/api/comment/commit/post")
    Observable<BubbleCommentResp> submitArticleCommentImg(@Query("id") String id,
                                                          @Query("context") String context,
                                                          @Query("files") String files,
                                                          @Query("cover") String cover,
                                                          @Query("resource") String resource,
                                                          @Query("width") int width,
                                                          @Query("height") int height,
                                                          @Query("length") long length);
    /**
     * Adds duration to the image variant's parameters; all three variants reach the same path and
     * differ only in which query names are present.
     */
    @POST("/api/comment/commit/post")
    Observable<BubbleCommentResp> submitArticleCommentVideo(@Query("id") String id,
                                                           @Query("context") String context,
                                                           @Query("files") String files,
                                                           @Query("cover") String cover,
                                                           @Query("resource") String resource,
                                                           @Query("width") int width,
                                                           @Query("height") int height,
                                                           @Query("length") long length,
                                                           @Query("duration") int duration);
    /**
     * Reply form of the post text comment: the extra comment query and the /reply path are the
     * only additions.
     */
    @POST("/api/comment/commit/post/reply")
    Observable<BubbleCommentResp> submitArticleCommentReplyText(@Query("id") String id,
                                                           @Query("context") String context,
                                                           @Query("files") String files,
                                                           @Query("comment") String comment);
    /**
     * Parameters follow the image variant with comment last, so the query ends in
     * ...&length=N&comment=C.
     */
    @POST("/api/comment/commit/post/reply")
    Observable<BubbleCommentResp> submitArticleCommentReplyImg(@Query("id") String id,
                                                           @Query("context") String context,
                                                           @Query("files") String files,
                                                           @Query("cover") String cover,
                                                           @Query("resource") String resource,
                                                           @Query("width") int width,
                                                           @Query("height") int height,
                                                           @Query("length") long length,
                                                           @Query("comment") String comment);
    /**
     * The Java parameter durarion is still sent under the query name duration.
     */
    @POST("/api/comment/commit/post/reply")
    Observable<BubbleCommentResp> submitArticleCommentReplyVideo(@Query("id") String id,
                                                           @Query("context") String context,
                                                           @Query("files") String files,
                                                           @Query("cover") String cover,
                                                           @Query("resource") String resource,
                                                           @Query("width") int width,
                                                           @Query("height") int height,
                                                           @Query("length") long length,
                                                           @Query("duration") int durarion,
                                                           @Query("comment") String comment);


    /**
     * Bubble counterparts of the post comment lists; only the /bubble/ segment of the path
     * differs.
     */
    @GET("/api/comment/list/bubble/{id}")
    Observable<BubbleCommentListResp> getBubbleCommentList(@Path("id") String id, @Query("page") int page);
    /**
     * Same hyphen-joined id and cid segment as the post reply list, e.g.
     * /api/comment/list/bubble/reply/12-34?page=1.
     */
    @GET("/api/comment/list/bubble/reply/{id}-{cid}")
    Observable<BubbleCommentListResp> getBubbleCommentReplyList(@Path("id") String id,@Path("cid") String cid,@Query("page") int page);

    /**
     * The six bubble submit methods mirror the six post ones parameter for parameter, changing
     * only post to bubble in the path.
     */
    @POST("/api/comment/commit/bubble")
    Observable<BubbleCommentResp> submitBubbleCommentText(@Query("id") String id,
                                                                @Query("context") String context,
                                                                @Query("files") String files);
    /**
     * Primitive width, height and length give every call some value for them, 0 included.
     */
    @POST("/api/comment/commit/bubble")
    Observable<BubbleCommentResp> submitBubbleCommentImg(@Query("id") String id,
                                                                @Query("context") String context,
                                                                @Query("files") String files,
                                                                @Query("cover") String cover,
                                                                @Query("resource") String resource,
                                                                @Query("width") int width,
                                                                @Query("height") int height,
                                                                @Query("length") long length);
    /**
     * Video comment on a bubble; duration is an int while length is a long, so duration 15 and
     * length 2048 give ...&length=2048&duration=15.
     */
    @POST("/api/comment/commit/bubble")
    Observable<BubbleCommentResp> submitBubbleCommentVideo(@Query("id") String id,
                                                                @Query("context") String context,
                                                                @Query("files") String files,
                                                                @Query("cover") String cover,
                                                                @Query("resource") String resource,
                                                                @Query("width") int width,
                                                                @Query("height") int height,
                                                                @Query("length") long length,
                                                                @Query("duration") int duration);
    /**
     * files is one String query, not a list, unlike the repeated codes of the history delete.
     */
    @POST("/api/comment/commit/bubble/reply")
    Observable<BubbleCommentResp> submitBubbleCommentReplyText(@Query("id") String id,
                                                                @Query("context") String context,
                                                                @Query("files") String files,
                                                                @Query("comment") String comment);
    @POST("/api/comment/commit/bubble/reply")
    Observable<BubbleCommentResp> submitBubbleCommentReplyImg(@Query("id") String id,
                                                                @Query("context") String context,
                                                                @Query("files") String files,
                                                                @Query("cover") String cover,
                                                                @Query("resource") String resource,
                                                                @Query("width") int width,
                                                                @Query("height") int height,
                                                                @Query("length") long length,
                                                                @Query("comment") String comment);
    /**
     * Ten query parameters with comment last; null Strings such as cover are omitted, the four
     * numbers never are.
     */
    @POST("/api/comment/commit/bubble/reply")
    Observable<BubbleCommentResp> submitBubbleCommentReplyVideo(@Query("id") String id,
                                                                @Query("context") String context,
                                                                @Query("files") String files,
                                                                @Query("cover") String cover,
                                                                @Query("resource") String resource,
                                                                @Query("width") int width,
                                                                @Query("height") int height,
                                                                @Query("length") long length,
                                                                @Query("duration") int duration,
                                                                @Query("comment") String comment);

    /**
     * Like and cancel calls come in pairs on mirrored paths, /api/liked/marked/... and
     * /api/liked/cancel/..., with the id in the path and no query or body.
     */
    @POST("/api/liked/marked/bubble/{id}")
    Observable<BaseResult> bubbleZan(@Path("id") String id);
    @POST("/api/liked/marked/post/{id}")
    Observable<BaseResult> articleZan(@Path("id")  String id);

    @POST("/api/liked/cancel/bubble/{id}")
    Observable<BaseResult> bubbleCancleZan(@Path("id") String id);
    @POST("/api/liked/cancel/post/{id}")
    Observable<BaseResult> articleCancleZan(@Path("id")  String id);


    //查看帖子详情
    @GET("/api/bubble/detail/{id}")
    Observable<GetDriftResult> getBubbleDetailInfo(@Path("id") String id);



    /**
     * Comment likes have a single path, /comment/{id}, with no bubble or post split.
     */
    @POST("/api/liked/marked/comment/{id}")
    Observable<BaseResult> bubbleCommentZan(@Path("id") String id);
    @POST("/api/liked/cancel/comment/{id}")
    Observable<BaseResult> bubbleCommentCancleZan(@Path("id") String id);
    //准备出一个图片
    @POST("/api/contribute/bubble/add_image")
    Observable<BubbleUpLoadImgResp> upLoadImg(
            @Query("url") String url,
            @Query("cover") String cover,
            @Query("width") int width,
            @Query("height") int height,
            @Query("length") long length
    );
    //准备出一个视频
    @POST("/api/contribute/bubble/add_video")
    Observable<BubbleUpLoadVideoResp> upLoadVideo(
            @Query("url") String url,
            @Query("cover") String cover,
            @Query("duration") int duration,
            @Query("width") int width,
            @Query("height") int height,
            @Query("length") long length
    );
    /**
     * Takes no parameters, so whatever it submits is not carried in this request; the result comes
     * back as BubbleSubmitResp.
     */
    @POST("/api/contribute/bubble/submit")
    Observable<BubbleSubmitResp> submit();
    //保存草稿
    @POST("/api/contribute/bubble/save")
    Observable<BaseResult> saveDrift(
    @Query("topic") String topic,
    @Query("district") String district,
    @Query("city") String city,
    @Query("location") String location,
    @Query("thought") String thought
    );
    //清除数据重新编辑
    @POST("/api/contribute/bubble/remove_file")
    Observable<BaseResult> removeFile(@Query("id")String id);

    /**
     * Same GET /api/message/list with p as MessageAPI.list, but parsed into the bean.bubble
     * MessageListResp, so the two results are different types.
     */
    @GET("/api/message/list")
    Observable<MessageListResp> list(@Query("p") int page);

    /**
     * Another parameterless POST under /api/partner-callback, like the eastday and todaylook
     * callbacks in ProfitAPI.
     */
    @POST("/api/partner-callback/baidu_advideo")
    Observable<BaseResult> getBaiduAdvideo();

    //获取草稿
    @GET("/api/contribute/bubble/draft")
    Observable<GetDriftResult> getDrift();
    //waring
   @POST("/api/common/config_json/bubble_prompt_msg")
   Observable<WarningBean> getWarnning();
}
