/*
 * Submits an invite code through the profit API and passes the server's BaseResult to the view,
 * whatever that result reports.
 */
package com.quick.readoflobster.api.presenter.user.invite;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.invite.IAddInviteCodeView;

public class AddInviteCodePresenter extends BasePresenter<IAddInviteCodeView>{
    public AddInviteCodePresenter(IAddInviteCodeView view) {
        super(view);
    }
    public void addInviteCode(String code){
        // The code string is sent as given, with no empty or format check. Transport errors are
        // left to BaseCallback.
        addSubscription(ApiFactory.getProfitAPI().addInviteCode(code), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.showAddInviteCode(baseResult);
            }
        });
    }
}
