/*
 * Loads a drift or article, pages its comments, and likes or unlikes the item or a single comment.
 * The drift and article variants call different task-API endpoints but report through the same
 * view methods. As a result, showBubbleCommentList, showBubbleZan and showBubbleCancleZan receive
 * replies from either kind. The presenter holds no like state, so the view chooses which call of
 * each pair to make.
 */
package com.quick.readoflobster.api.presenter.user.task.bubble;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.task.bubble.BubbleCommentListView;
import com.quick.readoflobster.bean.bubble.BubbleCommentListResp;
import com.quick.readoflobster.bean.bubble.GetDriftResult;

public class BubbleCommentListPresenter extends BasePresenter<BubbleCommentListView> {

    public BubbleCommentListPresenter(BubbleCommentListView view) {
        super(view);
    }

    /**
     * The detail is fetched by uuid and comes back as a GetDriftResult.
     */
    public void getBubbleDetail(String uuid){
        addSubscription(ApiFactory.getTaskAPI().getBubbleDetailInfo(uuid), new BaseCallback<GetDriftResult>() {
            @Override
            public void onNext(GetDriftResult getDriftResult) {
                mView.showBubbleDetail(getDriftResult);
            }
        });
    }

    /**
     * filmId names the drift whose comments are paged, and page is passed unchanged.
     */
    public void getBubbleCommentList(String filmId,int page){
        addSubscription(ApiFactory.getTaskAPI().getBubbleCommentList(filmId,page), new BaseCallback<BubbleCommentListResp>() {
            @Override
            public void onNext(BubbleCommentListResp bubbleCommentListResp) {
                mView.showBubbleCommentList(bubbleCommentListResp);
            }
        });
    }

    /**
     * Uses the same reply type and view method as getBubbleCommentList; only the endpoint differs.
     */
    public void getArticleCommentList(String filmId,int page){
        addSubscription(ApiFactory.getTaskAPI().getArticleCommentList(filmId,page), new BaseCallback<BubbleCommentListResp>() {
            @Override
            public void onNext(BubbleCommentListResp bubbleCommentListResp) {
                mView.showBubbleCommentList(bubbleCommentListResp);
            }
        });
    }

    /**
     * Likes the drift itself. The presenter does not check whether it is already liked, so the
     * view decides between this call and bubbleCancleZan.
     */
    public void bubbleZan(String filmId){
        addSubscription(ApiFactory.getTaskAPI().bubbleZan(filmId), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.showBubbleZan(baseResult);
            }
        });
    }

    /**
     * Undoes bubbleZan, and the result is reported through showBubbleCancleZan.
     */
    public void bubbleCancleZan(String filmId){
        addSubscription(ApiFactory.getTaskAPI().bubbleCancleZan(filmId), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.showBubbleCancleZan(baseResult);
            }
        });
    }

    /**
     * Targets one comment, not the drift, and only commentId is sent.
     */
    public void bubbleCommentZan(String commentId){
        addSubscription(ApiFactory.getTaskAPI().bubbleCommentZan(commentId), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.showBubbleCommentZan(baseResult);
            }
        });
    }

    /**
     * Undoes bubbleCommentZan for the same commentId.
     */
    public void bubbleCommentCancleZan(String commentId){
        addSubscription(ApiFactory.getTaskAPI().bubbleCommentCancleZan(commentId), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.showBubbleCommentCancleZan(baseResult);
            }
        });
    }

    /**
     * An article like is reported through showBubbleZan, exactly as a drift like is.
     */
    public void articleZan(String articleId){
        addSubscription(ApiFactory.getTaskAPI().articleZan(articleId), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.showBubbleZan(baseResult);
            }
        });
    }

    /**
     * An article unlike is reported through showBubbleCancleZan, the same method drift unlikes
     * use.
     */
    public void articleCancleZan(String articleId){
        addSubscription(ApiFactory.getTaskAPI().articleCancleZan(articleId), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.showBubbleCancleZan(baseResult);
            }
        });
    }
}
