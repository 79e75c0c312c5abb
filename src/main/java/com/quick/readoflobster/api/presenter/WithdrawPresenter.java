/*
 * Fetches wallet data for the current user from the cash API, keyed by AppContext.getUuid(), and
 * passes the WelletDataResp to the view's showData.
 */
package com.quick.readoflobster.api.presenter;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.WelletDataResp;
import com.quick.readoflobster.api.view.WithdrawView;

public class WithdrawPresenter extends BasePresenter<WithdrawView>{
    public WithdrawPresenter(WithdrawView view) {
        super(view);
    }

    public void getData() {
        addSubscription(ApiFactory.getCashAPI().data(AppContext.getUuid()), new BaseCallback<WelletDataResp>() {
            @Override
            public void onNext(WelletDataResp welletData) {
                mView.showData(welletData);
            }
        });
    }
}
