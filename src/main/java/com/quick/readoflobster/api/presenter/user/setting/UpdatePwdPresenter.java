/*
 * Changes the current user's password through the user API, keyed by AppContext's UUID, and passes
 * the BaseResult to showUpdatePwd.
 */
package com.quick.readoflobster.api.presenter.user.setting;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.setting.IUpdatePwdView;

public class UpdatePwdPresenter extends BasePresenter<IUpdatePwdView> {

    public UpdatePwdPresenter(IUpdatePwdView mView) {
        super(mView);
    }

    public void updatePwd(String oldPwd, String newPwd) {
        // The request takes newPwd before oldPwd, the reverse of this method's parameter order.
        // Swapping them here would send the passwords in the wrong slots.
        addSubscription(ApiFactory.getUserAPI().updatePassword(AppContext.getUuid(), newPwd, oldPwd), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                mView.showUpdatePwd(result);
            }
        });
    }
}
