/*
 * Comment callbacks: a loaded comment list, a like result, and the result of adding a comment.
 */
package com.quick.readoflobster.api.view.article;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.PostCommentAddResp;
import com.quick.readoflobster.api.response.PostCommentListResp;
import com.quick.readoflobster.api.response.model.PostComment;

public interface ICommentView {
    /**
     * commentId comes back with the list, so the implementer can tell which request the page
     * answers.
     */
    void onGetCommentSuccess(PostCommentListResp data, int commentId);

    void onStartLikeSuccess(BaseResult baseResult, int type, PostComment comment);

    void onStartCommentSuccess(PostCommentAddResp postCommentAddResp);
}
