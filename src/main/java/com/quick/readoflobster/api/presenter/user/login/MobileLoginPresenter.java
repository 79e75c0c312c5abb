/*
 * Logs in with a mobile number and verification code, sending this device's JPush registration ID
 * through the cookie-holding Retrofit instance. Only a successful response reaches the view, as a
 * LoginResp given to onLoginSuccess. Failures are left to BaseCallback's default onError.
 */
package com.quick.readoflobster.api.presenter.user.login;

import cn.jpush.android.api.JPushInterface;

import com.quick.readoflobster.App;
import com.quick.readoflobster.api.UserRetrofitManager;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.remote.UserAPI;
import com.quick.readoflobster.api.response.LoginResp;
import com.quick.readoflobster.api.view.user.login.IMobileLoginView;

public class MobileLoginPresenter extends BasePresenter<IMobileLoginView> {

    public MobileLoginPresenter(IMobileLoginView mView) {
        super(mView);
    }

    public void login(String mobile, String code) {
        // The code goes in the second argument slot, the one LoginNewPresenter fills with a
        // password.
        addSubscription(UserRetrofitManager.getCookieInstance().create(UserAPI.class).login(mobile, code, JPushInterface.getRegistrationID(App.getContext())), new BaseCallback<LoginResp>() {

            @Override
            public void onNext(LoginResp loginResp) {
                mView.onLoginSuccess(loginResp);
            }
        });
    }

}
