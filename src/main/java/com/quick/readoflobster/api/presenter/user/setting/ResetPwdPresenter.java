/*
 * Resets a password in two calls. sendCode requests a code for the mobile number, passing ip and
 * token unchanged. resetPwd then submits the number, the new password and the code. Each response
 * reaches its own view method; this matches ResetPassWordNewPresenter except for the view type.
 */
package com.quick.readoflobster.api.presenter.user.setting;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.SendCodeResp;
import com.quick.readoflobster.api.view.user.setting.IResetPwdView;

public class ResetPwdPresenter extends BasePresenter<IResetPwdView> {


    public ResetPwdPresenter(IResetPwdView mView) {
        super(mView);
    }

    public void sendCode(String mobile, String ip, String token) {
        addSubscription(ApiFactory.getCommonAPI().sendCode(mobile, ip, token), new BaseCallback<SendCodeResp>() {

            @Override
            public void onNext(SendCodeResp sendCodeResp) {
                mView.showSendCode(sendCodeResp);
            }
        });
    }


    public void resetPwd(String mobile, String newpwd, String code) {
        // The order of calls is not enforced; resetPwd runs with whatever code it is given.
        addSubscription(ApiFactory.getUserAPI().resetPwd(mobile, newpwd, code), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                mView.showResetPwd(result);
            }
        });
    }
}
