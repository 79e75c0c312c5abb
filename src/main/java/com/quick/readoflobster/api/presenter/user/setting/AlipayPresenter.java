/*
 * Binds an Alipay account. profit loads user info for display, getSMSCode asks the cash API for an
 * SMS code for a phone number, and saveAlipay sends the account, the account name and that code.
 * Each NewUserInfo or BaseResult goes to its own view method, and no errors are handled here.
 */
package com.quick.readoflobster.api.presenter.user.setting;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.NewUserInfo;
import com.quick.readoflobster.api.view.user.setting.IAlipayView;

public class AlipayPresenter extends BasePresenter<IAlipayView> {


    public AlipayPresenter(IAlipayView mView) {
        super(mView);
    }

    public void profit() {
        addSubscription(ApiFactory.getUserAPI().getUserInfo(), new BaseCallback<NewUserInfo>() {
            @Override
            public void onNext(NewUserInfo userInfo) {
                mView.showProfit(userInfo);
            }
        });
    }

    public void getSMSCode(String phone){
        addSubscription(ApiFactory.getCashAPI().getSMSCode(phone), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.showSMSCodeResult(baseResult);
            }
        });
    }

    public void saveAlipay(String alipay, String alipay_username ,String security_code){
        // security_code is passed as the third argument; nothing here ties it to an earlier
        // getSMSCode call.
        addSubscription(ApiFactory.getCashAPI().save_alipay(alipay,alipay_username,security_code), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.showSaveAlipay(baseResult);
            }
        });
    }

}
