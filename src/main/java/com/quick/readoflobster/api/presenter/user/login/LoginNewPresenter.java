/*
 * Sends an account-and-password login through the cookie-holding Retrofit instance, along with
 * this device's JPush registration ID, and hands the parsed NewLoginResp to the view's
 * onLoginSuccess.
 */
package com.quick.readoflobster.api.presenter.user.login;

import cn.jpush.android.api.JPushInterface;

import com.quick.readoflobster.App;
import com.quick.readoflobster.api.UserRetrofitManager;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.remote.UserAPI;
import com.quick.readoflobster.api.response.NewLoginResp;
import com.quick.readoflobster.api.view.user.login.LoginNewView;

public class LoginNewPresenter extends BasePresenter<LoginNewView> {

    public LoginNewPresenter(LoginNewView v) {
        super(v);
    }

    public void login(String account, String password) {
        addSubscription(UserRetrofitManager.getCookieInstance().create(UserAPI.class).login(account, password, JPushInterface.getRegistrationID(App.getContext())), new BaseCallback<NewLoginResp>() {
            @Override
            public void onNext(NewLoginResp loginResp) {
                // Only success is routed here: onError is not overridden, so failures take
                // BaseCallback's default path and the view gets no login callback.
                mView.onLoginSuccess(loginResp);
            }
        });
    }
}
