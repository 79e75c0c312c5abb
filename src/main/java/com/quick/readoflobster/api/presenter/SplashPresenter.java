/*
 * Runs the launch screen's three independent requests, the host config, the session check and the
 * ad switch, each reporting success or failure to its own view method so the screen can go on
 * either way. They share nothing but the view, so they can be started in any order.
 */
package com.quick.readoflobster.api.presenter;

import cn.jpush.android.api.JPushInterface;

import com.quick.readoflobster.App;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.UserRetrofitManager;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.remote.UserAPI;
import com.quick.readoflobster.api.response.InitServerHostResp;
import com.quick.readoflobster.api.response.IsShowADResult;
import com.quick.readoflobster.api.response.LoginResp;
import com.quick.readoflobster.api.view.ISplashView;

/**
 * Presenter of the launch screen: the API hosts from server.json, the check of the saved session
 * (its answer refreshes the cookie), and whether the article list shows ads. Each has its error
 * callback, so the launch goes on when one fails.
 */
public class SplashPresenter extends BasePresenter<ISplashView> {

    public SplashPresenter(ISplashView view) {
        super(view);
    }

    public void getBaseUrl() {
        // The current time in milliseconds is sent as the call's argument, so each call carries a
        // different value.
        addSubscription(ApiFactory.getInitApi().getBaseUrl(System.currentTimeMillis()), new BaseCallback<InitServerHostResp>() {
            @Override
            public void onNext(InitServerHostResp data) {
                mView.showBaseUrl(data);
            }

            @Override
            public void onError(Throwable e) {
                // Each onError override here first lets BaseCallback handle the error, then tells
                // the view.
                super.onError(e);
                mView.showBaseUrlError();
            }
        });
    }

    public void checkCookie() {
        // Built from the cookie instance of UserRetrofitManager rather than ApiFactory, and sends
        // this device's JPush registration id with the check.
        UserAPI api = UserRetrofitManager.getCookieInstance().create(UserAPI.class);
        addSubscription(api.check(JPushInterface.getRegistrationID(App.getContext())), new BaseCallback<LoginResp>() {
            @Override
            public void onNext(LoginResp resp) {
                mView.showCheckCookie(resp);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showCheckCookieError();
            }
        });
    }

    public void getShowAD() {
        addSubscription(ApiFactory.getArticleAPI().getShowAD(), new BaseCallback<IsShowADResult>() {
            @Override
            public void onNext(IsShowADResult result) {
                mView.showIsShowAD(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showIsShowADError();
            }
        });
    }
}
