/*
 * Fetches the current user's profile through the user API and passes the UserInfoResp to the
 * view's showUserInfo; unlike the comment calls, no uuid is sent.
 */
package com.quick.readoflobster.api.presenter.user.setting;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.UserInfoResp;
import com.quick.readoflobster.api.view.user.setting.IUserInfoView;

public class UserInfoPresenter extends BasePresenter<IUserInfoView> {

    public UserInfoPresenter(IUserInfoView view) {
        super(view);
    }

    /**
     * Only onNext is overridden, so this class calls no view method when the request fails.
     */
    public void getUserInfo() {
        addSubscription(ApiFactory.getUserAPI().info(), new BaseCallback<UserInfoResp>() {
            @Override
            public void onNext(UserInfoResp userInfoResp) {
                mView.showUserInfo(userInfoResp);
            }
        });
    }
}
