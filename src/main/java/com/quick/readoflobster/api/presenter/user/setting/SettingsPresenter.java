/*
 * Loads and edits settings data. getUserInfo fetches the profile, changeGender submits a new
 * gender, and taskCompleted queries the profit API for AppContext's UUID. Each response goes to a
 * matching view method, and none of the three calls overrides onError.
 */
package com.quick.readoflobster.api.presenter.user.setting;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.TaskCompletedResp;
import com.quick.readoflobster.api.response.UserInfoResp;
import com.quick.readoflobster.api.view.user.setting.ISettingsView;

public class SettingsPresenter extends BasePresenter<ISettingsView> {

    public SettingsPresenter(ISettingsView mView) {
        super(mView);
    }

    public void getUserInfo() {
        // No user ID is passed here, unlike taskCompleted.
        addSubscription(ApiFactory.getUserAPI().info(), new BaseCallback<UserInfoResp>() {
            @Override
            public void onNext(UserInfoResp userInfoResp) {
                mView.showUserInfo(userInfoResp);
            }
        });
    }

    public void changeGender(String gender) {
        // The gender string is sent unchanged, and the view decides what to show from the
        // BaseResult.
        addSubscription(ApiFactory.getUserAPI().changeGender(gender), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                mView.showGenderResult(result);
            }
        });
    }

    public void taskCompleted() {
        addSubscription(ApiFactory.getProfitAPI().taskCompleted(AppContext.getUuid()), new BaseCallback<TaskCompletedResp>() {
            @Override
            public void onNext(TaskCompletedResp taskCompletedResp) {
                mView.showTaskCompleted(taskCompletedResp);
            }
        });
    }

}
