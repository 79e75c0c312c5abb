/*
 * Loads one page of the master and appreciate list from the communicate API. It forwards either
 * the result or a failure notice to the attached InviteFriendsView.
 */
package com.quick.readoflobster.api.presenter.invite;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.CommunicateList;
import com.quick.readoflobster.api.view.invite.InviteFriendsView;

public class InviteFriendsPrsenter extends BasePresenter<InviteFriendsView>{

    public InviteFriendsPrsenter(InviteFriendsView view) {
        super(view);
    }

    /**
     * The page number goes to the API unchanged, with no range check here.
     */
    public void getMasterAndAppreciateList(int page){
        addSubscription(ApiFactory.getCommunicateAPI().getMasterAndAppreciateList(page), new BaseCallback<CommunicateList>() {
            @Override
            public void onNext(CommunicateList communicateList) {
                mView.showMasterAndAppreciateList(communicateList);
            }

            // Overrides onError without calling super, so the view's error display replaces
            // whatever BaseCallback does on error.
            @Override
            public void onError(Throwable e) {
                mView.showMasterAndAppreciateListError();
            }
        });
    }
}
