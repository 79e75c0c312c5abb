/*
 * Binds a phone number to the current account in two steps. sendCode requests a code for the
 * number, then checkCode submits the number with that code under AppContext's UUID. The results go
 * to showSendCode and showCheckCode.
 */
package com.quick.readoflobster.api.presenter.user.setting;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.AddPhoneNumberResp;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.setting.IPhoneAddView;

public class PhoneAddPresenter extends BasePresenter<IPhoneAddView> {

    public PhoneAddPresenter(IPhoneAddView v) {
        super(v);
    }

    public void sendCode(String mobile, String ip) {
        // The purpose token is fixed to "bind" here, where the other presenters take it from the
        // caller.
        addSubscription(ApiFactory.getCommonAPI().sendCode(mobile, ip, "bind"), new BaseCallback<BaseResult>() {

            @Override
            public void onNext(BaseResult sendCodeResp) {
                mView.showSendCode(sendCodeResp);
            }
        });
    }

    public void checkCode(String mobile, String code) {
        // editPhoneNumber receives the UUID, the mobile number and the code, in that order.
        addSubscription(ApiFactory.getUserAPI().editPhoneNumber(AppContext.getUuid(), mobile, code), new BaseCallback<AddPhoneNumberResp>() {

            @Override
            public void onNext(AddPhoneNumberResp addPhoneNumberResp) {
                mView.showCheckCode(addPhoneNumberResp);
            }
        });
    }

}
