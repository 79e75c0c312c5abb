/*
 * Fetches contact details for the current user from the common API, keyed by AppContext's UUID,
 * and passes the ContachResp to showContach. Failures are left to BaseCallback's default onError,
 * since no override is given.
 */
package com.quick.readoflobster.api.presenter.user.setting;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.ContachResp;
import com.quick.readoflobster.api.view.user.setting.IContactUsView;

public class ContactUsPresenter extends BasePresenter<IContactUsView> {

    public ContactUsPresenter(IContactUsView mView) {
        super(mView);
    }

    public void contach() {
        addSubscription(ApiFactory.getCommonAPI().contach(AppContext.getUuid()), new BaseCallback<ContachResp>() {
            @Override
            public void onNext(ContachResp contachResp) {
                mView.showContach(contachResp);
            }
        });
    }

}
