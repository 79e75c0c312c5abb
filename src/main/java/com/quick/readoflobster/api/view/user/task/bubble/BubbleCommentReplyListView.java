/*
 * Callbacks for a comment reply list: the list itself, and zan and cancle-zan results. Each of
 * these results comes with a String tag passed alongside it.
 */
package com.quick.readoflobster.api.view.user.task.bubble;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.bean.bubble.BubbleCommentListResp;

public interface BubbleCommentReplyListView {
    void showBubbleCommentList(BubbleCommentListResp resp);

    void showBubbleCommentZan(BaseResult resp, String tag);

    void showBubbleCommentCancleZan(BaseResult resp, String tag);
}
