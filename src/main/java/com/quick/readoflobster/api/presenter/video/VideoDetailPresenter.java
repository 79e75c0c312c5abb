/*
 * Drives a video detail screen. It loads the post by its code, pages through its comments, adds it
 * to the collection, reports profit and preference calls, and sends zan and cancel-zan requests
 * for comments. Every method builds one Observable from an ApiFactory API, registers it with
 * addSubscription, and in onNext forwards the response to a matching mView method; none overrides
 * onError. Methods keep no state between calls, so the caller must pass in any context it wants
 * back, such as the list position and PostComment given to commentZan.
 */
package com.quick.readoflobster.api.presenter.video;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.PostComment;
import com.quick.readoflobster.api.response.model.PostData;
import com.quick.readoflobster.api.response.task.ProfitResult;
import com.quick.readoflobster.api.view.video.IVideoDetailView;
import com.quick.readoflobster.bean.bubble.BubbleCommentListResp;

import rx.Observable;

public class VideoDetailPresenter extends BasePresenter<IVideoDetailView> {

    public VideoDetailPresenter(IVideoDetailView view) {
        super(view);
    }

    /**
     * detailCode is sent as code, with AppContext.getUuid() as users, to the article byid
     * endpoint, which returns the PostData.
     */
    public void getVideoDetail(String detailCode) {
        Observable<PostData> observable =
                ApiFactory.getArticleAPI().byid(detailCode, AppContext.getUuid());

        addSubscription(observable, new BaseCallback<PostData>() {
            @Override
            public void onNext(PostData data) {
                mView.onGetVideoDetailSuccess(data);
            }
        });
    }

    /**
     * Comments come from the task API rather than CommentAPI, and p is passed through unchanged as
     * the page number.
     */
    public void getCommentList(String code, int p) {
        Observable<BubbleCommentListResp> observable =
                ApiFactory.getTaskAPI().getArticleCommentList(code, p);

        addSubscription(observable, new BaseCallback<BubbleCommentListResp>() {
            @Override
            public void onNext(BubbleCommentListResp data) {
                mView.onGetCommentSuccess(data);
            }
        });
    }

    /**
     * Reads the uuid once into a local and sends it with the code and title to CollectionAPI.add.
     * The BaseResult goes only to onStartFavorSuccess.
     */
    public void startFavor(String code, String title) {
        String uuid = AppContext.getUuid();
        Observable<BaseResult> observable =
                ApiFactory.getCollectionAPI().add(code, uuid, title);

        addSubscription(observable, new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult data) {
                mView.onStartFavorSuccess(data);
            }
        });
    }

    /**
     * takeBack, and getPreference below, pass a raw BaseCallback whose onNext is empty, so the
     * response is discarded and the view is never called.
     */
    public void takeBack(String articleId) {
        addSubscription(ApiFactory.getProfitAPI().reportTakeBack(articleId), new BaseCallback() {
            @Override
            public void onNext(Object response) {

            }
        });

    }

    public void getPreference(String articleId) {
        addSubscription(ApiFactory.getProfitAPI().getPreference(articleId), new BaseCallback() {
            @Override
            public void onNext(Object response) {

            }
        });
    }

    public void getProfit(String articleId) {
        Observable<ProfitResult> observable = ApiFactory.getProfitAPI().addShareProfit(articleId);
        addSubscription(observable, new BaseCallback<ProfitResult>() {
            @Override
            public void onNext(ProfitResult data) {
                mView.showProfit(data);
            }
        });
    }

    /**
     * position and postComment are not sent to the server. They are captured and returned with the
     * BaseResult so the view can update the matching list row.
     */
    public void commentZan(String bubbleId, int position, PostComment postComment) {
        Observable<BaseResult> observable = ApiFactory.getTaskAPI().bubbleCommentZan(bubbleId);
        addSubscription(observable, new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult data) {
                mView.showCommentZan(data, position, postComment);
            }
        });
    }

    public void commentCancleZan(String bubbleId, int position, PostComment postComment) {
        Observable<BaseResult> observable =
                ApiFactory.getTaskAPI().bubbleCommentCancleZan(bubbleId);
        addSubscription(observable, new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult data) {
                mView.showCommentCancleZan(data, position, postComment);
            }
        });
    }

    /**
     * commentId is passed unchanged to getReadProfit, and the ProfitResult goes to showReadProfit.
     */
    public void getReadProfit(String commentId) {
        Observable<ProfitResult> observable = ApiFactory.getProfitAPI().getReadProfit(commentId);
        addSubscription(observable, new BaseCallback<ProfitResult>() {
            @Override
            public void onNext(ProfitResult data) {
                mView.showReadProfit(data);
            }
        });
    }


    /**
     * Calls the same bubbleCommentZan endpoint as commentZan but carries no list context, and
     * reports through showBubbleCommentZan instead.
     */
    public void bubbleCommentZan(String bubbleId) {
        Observable<BaseResult> observable = ApiFactory.getTaskAPI().bubbleCommentZan(bubbleId);
        addSubscription(observable, new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult data) {
                mView.showBubbleCommentZan(data);
            }
        });
    }

    /**
     * Counterpart of commentCancleZan without position or PostComment; the response goes to
     * showBubbleCommentCancleZan.
     */
    public void bubbleCommentCancleZan(String bubbleId) {
        Observable<BaseResult> observable =
                ApiFactory.getTaskAPI().bubbleCommentCancleZan(bubbleId);
        addSubscription(observable, new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult data) {
                mView.showBubbleCommentCancleZan(data);
            }
        });
    }
}
