/*
 * Sends an invite code to the profit API's bindMaster call and passes the returned BaseResult to
 * the view's showAddInviteCode.
 */
package com.quick.readoflobster.api.presenter.user.task;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.task.InputInviteCodeNewView;

public class InputInviteCodeNewPrsenter extends BasePresenter<InputInviteCodeNewView> {

    public InputInviteCodeNewPrsenter(InputInviteCodeNewView view) {
        super(view);
    }

    /**
     * invite_Code is forwarded exactly as given, with no trimming, null check or empty check done
     * here.
     */
    public void bindMaster(String invite_Code){
        addSubscription(ApiFactory.getProfitAPI().bindMaster(invite_Code), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.showAddInviteCode(baseResult);
            }
        });
    }
}
