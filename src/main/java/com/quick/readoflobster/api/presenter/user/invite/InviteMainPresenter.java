/*
 * Loads the invite screen's data from two endpoints: invite figures from the invite API, keyed by
 * AppContext.getUuid(), and user info from the user API. The two calls are independent, and each
 * delivers to its own IInviteMainView method.
 */
package com.quick.readoflobster.api.presenter.user.invite;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.InviteDataResp;
import com.quick.readoflobster.api.response.UserInfoResp;
import com.quick.readoflobster.api.view.user.invite.IInviteMainView;

public class InviteMainPresenter extends BasePresenter<IInviteMainView>{
    public InviteMainPresenter(IInviteMainView view) {
        super(view);
    }

    public void getData(){
        addSubscription(ApiFactory.getInviteAPI().data(AppContext.getUuid()), new BaseCallback<InviteDataResp>() {
            @Override
            public void onNext(InviteDataResp inviteData) {
                mView.showData(inviteData);
            }
        });
    }

    public void getUserInfo(){
        // Uses info(), which returns UserInfoResp; this is a different endpoint and type from
        // getUserInfo in MyFragmentNewPresenter.
        addSubscription(ApiFactory.getUserAPI().info(), new BaseCallback<UserInfoResp>() {
            @Override
            public void onNext(UserInfoResp userInfo) {
                mView.showUserInfo(userInfo);
            }
        });
    }
}
