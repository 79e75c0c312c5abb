/*
 * Callbacks for a fragment detail screen. It has the same shape as IArticleDetailView: post data,
 * article and comment likes, a favourite, a comment-like and two profit results. It also adds
 * onAddLikeSuccess.
 */
package com.quick.readoflobster.api.view.article;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.PostComment;
import com.quick.readoflobster.api.response.model.PostData;
import com.quick.readoflobster.api.response.task.ProfitResult;
import com.quick.readoflobster.bean.bubble.BubbleCommentListResp;

public interface IFragmentDetailView {

    void onGetFragDetailSuccess(PostData reqData);
    void showArticleZan(BaseResult baseResult);

    void showArticleCancelZan(BaseResult baseResult);

    /**
     * position comes back with the result, so the implementer can find the item the like was for.
     * The int it receives is the one passed with the result.
     */
    void onAddLikeSuccess(BaseResult baseResultLike, int position);

    void onGetCommentSuccess(BubbleCommentListResp data);

    void showBubbleCommentZan(BaseResult baseResult);
    void showBubbleCommentCancleZan(BaseResult baseResult);

    void onStartFavorSuccess(BaseResult baseResult);

    void onStartLikeSuccess(BaseResult baseResult, int type, PostComment comment);
    void showProfit(ProfitResult profitResult);
    void showReadProfit(ProfitResult profitResult);
}
