/*
 * Sets a password for a mobile account and requests registration codes, both through the
 * cookie-holding Retrofit instance. login submits the code with the new password and its
 * confirmation, and returns a SetPassWordResp to showLogin. newRegistCode returns a BaseResult to
 * showNewRegistCode.
 */
package com.quick.readoflobster.api.presenter.user.login;

import com.quick.readoflobster.api.UserRetrofitManager;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.remote.UserAPI;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.SetPassWordResp;
import com.quick.readoflobster.api.view.user.login.SetPassWordView;

public class SetPassWordPresenter extends BasePresenter<SetPassWordView> {

    public SetPassWordPresenter(SetPassWordView v) {
        super(v);
    }

    public void login(String mobile, String newpwd, String newpwdcf, String code) {
        // The argument order differs from this method's parameters: code is sent second, before
        // newpwd and newpwdcf. This method does not check that the password and its confirmation
        // match.
        addSubscription(UserRetrofitManager.getCookieInstance().create(UserAPI.class).login(mobile, code, newpwd, newpwdcf),
                new BaseCallback<SetPassWordResp>() {

                    @Override
                    public void onNext(SetPassWordResp result) {
                        mView.showLogin(result);
                    }
                });
    }

    //注册验证

    public void newRegistCode(String mobile, String token) {
        // Makes the same request, with the same callback, as RegistNewPresenter.newRegistCode.
        addSubscription(UserRetrofitManager.getCookieInstance().create(UserAPI.class).newRegistCode(mobile, token),
                new BaseCallback<BaseResult>() {

                    @Override
                    public void onNext(BaseResult result) {
                        mView.showNewRegistCode(result);
                    }
                });
    }

}
