/*
 * Fetches share data from the invite API and shows it, or tells the view the fetch failed.
 */
package com.quick.readoflobster.api.presenter.user.invite;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.ShareResp;
import com.quick.readoflobster.api.view.user.invite.IShareView;

public class SharePresenter extends BasePresenter<IShareView>{
    public SharePresenter(IShareView view) {
        super(view);
    }

    public void getShareData(){
        addSubscription(ApiFactory.getInviteAPI().getShareData(), new BaseCallback<ShareResp>() {
            @Override
            public void onNext(ShareResp data) {
                mView.showShareData(data);
            }

            // super.onError is not called here, unlike in FeedbackPresenter, so only the view's
            // error display runs on failure.
            @Override
            public void onError(Throwable e) {
                mView.showShareDataError();
            }
        });
    }
}
