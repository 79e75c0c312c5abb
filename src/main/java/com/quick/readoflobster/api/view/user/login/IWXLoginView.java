/*
 * Declares two callbacks: one takes a LoginResp, and the other takes a plain BaseResult with no
 * login-specific data.
 */
package com.quick.readoflobster.api.view.user.login;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.LoginResp;

public interface IWXLoginView {
    void showLogin(LoginResp result);

    void showBind(BaseResult result);
}
