/*
 * Callbacks for a splash screen. The base URL, the cookie check and the ad flag each have a
 * success method and an error method with no arguments. isShowVideo has no matching error method.
 */
package com.quick.readoflobster.api.view;

import com.quick.readoflobster.api.response.InitServerHostResp;
import com.quick.readoflobster.api.response.IsShowADResult;
import com.quick.readoflobster.api.response.LoginResp;
import com.quick.readoflobster.bean.IsShowVideo;

public interface ISplashView {
    void showBaseUrl(InitServerHostResp data);

    void isShowVideo(IsShowVideo isShowVideo);

    void showBaseUrlError();

    void showCheckCookie(LoginResp resp);

    void showIsShowAD(IsShowADResult isShowADResult);

    void showCheckCookieError();

    void showIsShowADError();
}
