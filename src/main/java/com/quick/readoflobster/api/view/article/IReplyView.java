/*
 * Reply callbacks: a reply list, an added reply, a comment-like result and a reply-like result.
 */
package com.quick.readoflobster.api.view.article;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.PostReplyAddResp;
import com.quick.readoflobster.api.response.PostReplyListResp;
import com.quick.readoflobster.api.response.model.PostReply;

public interface IReplyView {
    /**
     * The list result and the add result each carry an int position, so the implementer can place
     * them at the item that asked.
     */
    void onGetReplySuccess(PostReplyListResp replyListRespData, int position);

    void onStartReplySuccess(PostReplyAddResp data, int position);

    void onStartCommentLikeSuccess(BaseResult baseResult);

    void onStartReplyLikeSuccess(BaseResult baseResult, int type, PostReply comment);
}
