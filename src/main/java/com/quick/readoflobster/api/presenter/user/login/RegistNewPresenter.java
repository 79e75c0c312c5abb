/*
 * Requests a registration verification code for a mobile number through the cookie-holding
 * Retrofit instance, passing the caller's token unchanged. The server's BaseResult goes to
 * showNewRegistCode. There is no onError override, so failures take BaseCallback's default path.
 */
package com.quick.readoflobster.api.presenter.user.login;

import com.quick.readoflobster.api.UserRetrofitManager;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.remote.UserAPI;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.login.RegistNewView;

public class RegistNewPresenter extends BasePresenter<RegistNewView> {

    public RegistNewPresenter(RegistNewView v) {
        super(v);
    }

    public void newRegistCode(String mobile, String token) {
        // A new UserAPI proxy is built from the shared cookie instance on each call.
        addSubscription(UserRetrofitManager.getCookieInstance().create(UserAPI.class).newRegistCode(mobile, token),
                new BaseCallback<BaseResult>() {

                    @Override
                    public void onNext(BaseResult result) {
                        mView.showNewRegistCode(result);
                    }
                });
    }

}
