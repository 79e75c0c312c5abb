/*
 * Callbacks a video detail view implements: the post data, the favor result and the comment list.
 * It also receives two kinds of comment zan and cancle-zan results and two kinds of profit
 * results, profit and read profit.
 */
package com.quick.readoflobster.api.view.video;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.PostComment;
import com.quick.readoflobster.api.response.model.PostData;
import com.quick.readoflobster.api.response.task.ProfitResult;
import com.quick.readoflobster.bean.bubble.BubbleCommentListResp;

public interface IVideoDetailView {
    void onGetVideoDetailSuccess(PostData resp);
    void onStartFavorSuccess(BaseResult resp);
    void onGetCommentSuccess(BubbleCommentListResp resp);
    /**
     * Unlike showBubbleCommentZan below, this pair passes the target comment and a selfFlag int
     * back with the result.
     */
    void showCommentZan(BaseResult resp, int selfFlag, PostComment comment);
    void showCommentCancleZan(BaseResult resp, int selfFlag, PostComment postComment);
    void showProfit(ProfitResult resp);
    void showReadProfit(ProfitResult resp);
    void showBubbleCommentZan(BaseResult resp);
    void showBubbleCommentCancleZan(BaseResult resp);
}
