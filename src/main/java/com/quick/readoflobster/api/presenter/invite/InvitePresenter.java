/*
 * Fetches the user's point data through the user API and hands the InviteFragmentResp to
 * InviteView for display.
 */
package com.quick.readoflobster.api.presenter.invite;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.InviteFragmentResp;
import com.quick.readoflobster.api.view.invite.InviteView;

public class InvitePresenter extends BasePresenter<InviteView>{
    public InvitePresenter(InviteView view) {
        super(view);
    }

    public void getPoint(){
        addSubscription(ApiFactory.getUserAPI().getPoint(), new BaseCallback<InviteFragmentResp>() {
            // Only onNext is overridden, so errors are left to BaseCallback and this presenter
            // makes no view call on failure.
            @Override
            public void onNext(InviteFragmentResp inviteFragmentResp) {
                mView.showPoint(inviteFragmentResp);
            }
        });
    }
}
