/*
 * Submits a new personal signature through the user API and passes the server's BaseResult to
 * showSignatureResult. No user ID is sent with the request. The text goes as given, with no
 * trimming or length check here.
 */
package com.quick.readoflobster.api.presenter.user.setting;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.setting.IOwnSignView;

public class OwnSignPresenter extends BasePresenter<IOwnSignView> {

    public OwnSignPresenter(IOwnSignView mView) {
        super(mView);
    }

    public void changeSignature(String signature) {
        addSubscription(ApiFactory.getUserAPI().changeSignature(signature), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                mView.showSignatureResult(result);
            }
        });
    }


}
