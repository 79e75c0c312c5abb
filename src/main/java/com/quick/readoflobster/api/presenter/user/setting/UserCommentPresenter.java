/*
 * Loads the current user's comments page by page and deletes single comments. Each request goes
 * through the base class's addSubscription, and the reply is passed to the attached
 * IUserCommentView. Both calls identify the user by AppContext.getUuid(), read when the method
 * runs, so the id in effect at that moment is the one sent.
 */
package com.quick.readoflobster.api.presenter.user.setting;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.UserPostCommentResp;
import com.quick.readoflobster.api.view.user.setting.IUserCommentView;

public class UserCommentPresenter extends BasePresenter<IUserCommentView> {

    public UserCommentPresenter(IUserCommentView view) {
        super(view);
    }

    /**
     * page is sent to the server unchanged, and a failure of this request ends in
     * showCommentListError instead of a result.
     */
    public void getCommentList(int page) {
        addSubscription(ApiFactory.getCommentAPI().mylist(AppContext.getUuid(),page), new BaseCallback<UserPostCommentResp>() {
            @Override
            public void onNext(UserPostCommentResp commentResp) {
               mView.showCommentList(commentResp);
            }

            @Override
            public void onError(Throwable e) {
                mView.showCommentListError();
            }
        });
    }

    /**
     * There is no onError override here, so a failed delete is handled only by BaseCallback's
     * default.
     */
    public void deleteComment(Long id){
        addSubscription(ApiFactory.getCommentAPI().delete(AppContext.getUuid(),id), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.showDelete(baseResult);
            }
        });
    }
}
