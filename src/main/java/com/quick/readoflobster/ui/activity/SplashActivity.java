/*
 * Runs the start-up chain of server calls, each step started from the previous step's success or
 * error callback. setupViews asks for the hosts, and showBaseUrl or showBaseUrlError then goes to
 * checkSession. That step either checks the cookie or goes straight to the ad flag. The ad
 * callbacks open MainActivity and close the splash. An error callback never stops the chain; it
 * only skips what that step would have set.
 */
package com.quick.readoflobster.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.ContentRetrofitManager;
import com.quick.readoflobster.api.UserRetrofitManager;
import com.quick.readoflobster.api.presenter.SplashPresenter;
import com.quick.readoflobster.api.response.InitServerHostResp;
import com.quick.readoflobster.api.response.IsShowADResult;
import com.quick.readoflobster.api.response.LoginResp;
import com.quick.readoflobster.api.view.ISplashView;
import com.quick.readoflobster.bean.IsShowVideo;
import com.quick.readoflobster.ui.base.BaseMvpActivity;

/**
 * The launcher: takes the API hosts and the tab flag from server.json (keeping the hosts it has
 * when that fails), checks a saved session with the server (a refused one logs the user out),
 * reads whether the article list shows ads, then opens MainActivity.
 */
public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements ISplashView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        presenter.getBaseUrl();
    }

    @Override
    public void showBaseUrl(InitServerHostResp data) {
        // An empty host from the server keeps the value already in AppContext, so a partial reply
        // still leaves usable hosts.
        if (!TextUtils.isEmpty(data.getUsersHost())) {
            AppContext.USER_API_SERVER = data.getUsersHost();
        }
        if (!TextUtils.isEmpty(data.getContentHost())) {
            AppContext.CONTENT_API_SERVER = data.getContentHost();
        }
        if (!TextUtils.isEmpty(data.getAdHost())) {
            AppContext.AD_SERVER = data.getAdHost();
        }
        // Unlike the hosts, APP_UP is taken as sent, with no empty check.
        AppContext.APP_UP = data.getUp();
        // the clients read their base URL when built
        UserRetrofitManager.reset();
        ContentRetrofitManager.reset();
        ApiFactory.reset();
        // Called only after the resets, so any client built from here on uses the new hosts.
        checkSession();
    }

    @Override
    public void showBaseUrlError() {
        checkSession();
    }

    private void checkSession() {
        if (AppContext.isUserLogedin()) {
            presenter.checkCookie();
        } else {
            presenter.getShowAD();
        }
    }

    @Override
    public void showCheckCookie(LoginResp resp) {
        if (!resp.isSuccess()) {
            AppContext.logout();
        }
        presenter.getShowAD();
    }

    @Override
    public void showCheckCookieError() {
        // A failed check keeps the saved login; only an explicit refusal in showCheckCookie logs
        // out.
        presenter.getShowAD();
    }

    @Override
    public void showIsShowAD(IsShowADResult isShowADResult) {
        AppContext.showAD = isShowADResult.isShow();
        openMain();
    }

    @Override
    public void showIsShowADError() {
        openMain();
    }

    @Override
    public void isShowVideo(IsShowVideo isShowVideo) {
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash, so Back from MainActivity does not return to it.
        finish();
    }
}
