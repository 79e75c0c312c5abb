/*
 * Pages the replies under one comment of a drift or an article, and likes or unlikes a reply,
 * passing results to BubbleCommentReplyListView. Both reply lists arrive through
 * showBubbleCommentList as BubbleCommentListResp.
 */
package com.quick.readoflobster.api.presenter.user.task.bubble;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.task.bubble.BubbleCommentReplyListView;
import com.quick.readoflobster.bean.bubble.BubbleCommentListResp;

public class BubbleCommentReplyListPresenter extends BasePresenter<BubbleCommentReplyListView> {

    public BubbleCommentReplyListPresenter(BubbleCommentReplyListView view) {
        super(view);
    }

    /**
     * Needs both the parent item id and comment_id, and page is sent as given.
     */
    public void getBubbleCommentReplyList(String filmId, String comment_id, int page){
        addSubscription(ApiFactory.getTaskAPI().getBubbleCommentReplyList(filmId, comment_id, page), new BaseCallback<BubbleCommentListResp>() {
            @Override
            public void onNext(BubbleCommentListResp bubbleCommentListResp) {
                mView.showBubbleCommentList(bubbleCommentListResp);
            }
        });
    }

    /**
     * Article counterpart of the call above: only the endpoint differs, and the reply reaches the
     * same view method.
     */
    public void getArticleCommentReplyList(String filmId, String comment_id, int page){
        addSubscription(ApiFactory.getTaskAPI().getArticleCommentReplyList(filmId, comment_id, page), new BaseCallback<BubbleCommentListResp>() {
            @Override
            public void onNext(BubbleCommentListResp bubbleCommentListResp) {
                mView.showBubbleCommentList(bubbleCommentListResp);
            }
        });
    }


    /**
     * Calls the same bubbleCommentZan endpoint used for top-level comments. type is never sent;
     * whatever string is passed comes back unchanged beside the result in showBubbleCommentZan.
     */
    public void bubbleCommentZan(String commentId,String type){
        addSubscription(ApiFactory.getTaskAPI().bubbleCommentZan(commentId), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.showBubbleCommentZan(baseResult,type);
            }
        });
    }

    /**
     * Follows the same pattern for unliking: one endpoint, with type returned to the view
     * unchanged.
     */
    public void bubbleCommentCancleZan(String commentId,String type){
        addSubscription(ApiFactory.getTaskAPI().bubbleCommentCancleZan(commentId), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.showBubbleCommentCancleZan(baseResult,type);
            }
        });
    }
}
