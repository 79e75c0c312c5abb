/*
 * Callbacks deliver a UserPostCommentResp list, a failure of that list with no arguments, and a
 * BaseResult for a delete.
 */
package com.quick.readoflobster.api.view.user.setting;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.UserPostCommentResp;

public interface IUserCommentView {
    void showCommentList(UserPostCommentResp result);
    void showDelete(BaseResult result);
    void showCommentListError();
}
