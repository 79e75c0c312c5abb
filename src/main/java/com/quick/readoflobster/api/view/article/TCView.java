/*
 * Callbacks for post data, a comment list with commentId, an added comment and a favourite result.
 * onGetCommentSuccess has the same signature as in ICommentView.
 */
package com.quick.readoflobster.api.view.article;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.PostCommentAddResp;
import com.quick.readoflobster.api.response.PostCommentListResp;
import com.quick.readoflobster.api.response.model.PostData;

public interface TCView {
    void onGetCommentSuccess(PostCommentListResp data, int commentId);

    void onGetArticleDetailSuccess(PostData data);

    void onStartCommentSuccess(PostCommentAddResp postCommentAddResp);

    void onStartFavorSuccess(BaseResult baseResult);
}
