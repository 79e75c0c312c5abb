/*
 * Callbacks for an article detail screen. They cover the post itself, likes on the article and on
 * its comments, a favourite, two profit results, and a comment-like result. Most callbacks pass on
 * a BaseResult or ProfitResult unchanged.
 */
package com.quick.readoflobster.api.view.article;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.PostComment;
import com.quick.readoflobster.api.response.model.PostData;
import com.quick.readoflobster.api.response.task.ProfitResult;
import com.quick.readoflobster.bean.bubble.BubbleCommentListResp;

public interface IArticleDetailView {

    void onGetArticleDetailSuccess(PostData data);
    void showArticleZan(BaseResult baseResult);

    void showArticleCancelZan(BaseResult baseResult);
    void onGetCommentSuccess(BubbleCommentListResp data);

    void showBubbleCommentZan(BaseResult baseResult);
    void showBubbleCommentCancleZan(BaseResult baseResult);

    void onStartFavorSuccess(BaseResult baseResult);

    /**
     * Unlike the other like callbacks, this one carries the int type and the PostComment with the
     * result, so the implementer can match the result to the comment it is about.
     */
    void onStartLikeSuccess(BaseResult baseResult, int type, PostComment comment);
    void showReadProfit(ProfitResult baseResult);
    void showProfit(ProfitResult profitResult);
}
