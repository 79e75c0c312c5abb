/*
 * Drives a password reset in two calls. sendCode asks the common API for a code for the mobile
 * number. resetPwd then submits the number, the new password and that code to the user API. Each
 * response goes to its own view method, and both calls use ApiFactory rather than the cookie
 * Retrofit instance.
 */
package com.quick.readoflobster.api.presenter.user.login;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.SendCodeResp;
import com.quick.readoflobster.api.view.user.login.ResetPassWordNewView;

public class ResetPassWordNewPresenter extends BasePresenter<ResetPassWordNewView> {


    public ResetPassWordNewPresenter(ResetPassWordNewView v) {
        super(v);
    }

    public void sendCode(String mobile, String ip, String token) {
        addSubscription(ApiFactory.getCommonAPI().sendCode(mobile, ip, token), new BaseCallback<SendCodeResp>() {

            @Override
            public void onNext(SendCodeResp sendCodeResp) {
                mView.showSendCode(sendCodeResp);
            }
        });
    }


    /**
     * Nothing here checks that sendCode ran first; the code is whatever the caller supplies.
     */
    public void resetPwd(String mobile, String newpwd, String code) {
        addSubscription(ApiFactory.getUserAPI().resetPwd(mobile, newpwd, code), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                mView.showResetPwd(result);
            }
        });
    }
}
