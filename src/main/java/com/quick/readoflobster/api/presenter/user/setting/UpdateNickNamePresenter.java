/*
 * Changes the current user's nickname through the user API, keyed by AppContext's UUID, and
 * reports the BaseResult to the view.
 */
package com.quick.readoflobster.api.presenter.user.setting;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.setting.IUpdateNickNameView;

public class UpdateNickNamePresenter extends BasePresenter<IUpdateNickNameView> {

    public UpdateNickNamePresenter(IUpdateNickNameView mView) {
        super(mView);
    }

    /**
     * name is final so the anonymous callback can capture it. The view then receives the submitted
     * name alongside the result, without fetching it again.
     */
    public void udpateNickname(final String name) {
        addSubscription(ApiFactory.getUserAPI().updateNickName(AppContext.getUuid(), name), new BaseCallback<BaseResult>() {

            @Override
            public void onNext(BaseResult result) {
                mView.showUpdateNickname(result,name );
            }
        });
    }
}
