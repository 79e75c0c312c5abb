/*
 * Reads and sets the current user's real name through the user API, both keyed by AppContext's
 * UUID. getRealName passes a RealNameResp to showRealName. addWxRealName sends the name and passes
 * the BaseResult to showAddWxRealName.
 */
package com.quick.readoflobster.api.presenter.user.setting;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.RealNameResp;
import com.quick.readoflobster.api.view.user.setting.IRealNameView;

public class RealNamePresenter extends BasePresenter<IRealNameView> {

    public RealNamePresenter(IRealNameView mView) {
        super(mView);
    }

    public void getRealName() {
        addSubscription(ApiFactory.getUserAPI().getRealName(AppContext.getUuid()), new BaseCallback<RealNameResp>() {

            @Override
            public void onNext(RealNameResp realNameResp) {
                mView.showRealName(realNameResp);
            }
        });
    }

    public void addWxRealName(String real_name) {
        // real_name goes as given, with no emptiness check here. Failures fall to BaseCallback's
        // default onError.
        addSubscription(ApiFactory.getUserAPI().addWxRealName(AppContext.getUuid(), real_name), new BaseCallback<BaseResult>() {

            @Override
            public void onNext(BaseResult wxResp) {
                mView.showAddWxRealName(wxResp);
            }
        });
    }

}
