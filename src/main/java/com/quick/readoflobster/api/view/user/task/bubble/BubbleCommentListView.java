/*
 * Callbacks that deliver the results of zan and cancle-zan on a bubble and on its comments, plus
 * the comment list and the bubble detail. The zan callbacks carry only a BaseResult.
 */
package com.quick.readoflobster.api.view.user.task.bubble;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.bean.bubble.BubbleCommentListResp;
import com.quick.readoflobster.bean.bubble.GetDriftResult;

public interface BubbleCommentListView {
    void showBubbleZan(BaseResult resp);

    void showBubbleCancleZan(BaseResult resp);

    void showBubbleCommentList(BubbleCommentListResp resp);

    void showBubbleCommentZan(BaseResult resp);

    void showBubbleCommentCancleZan(BaseResult resp);

    void showBubbleDetail(GetDriftResult resp);
}
