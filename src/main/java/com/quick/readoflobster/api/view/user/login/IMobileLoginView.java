/*
 * Declares one callback, through which an implementer receives a LoginResp result.
 */
package com.quick.readoflobster.api.view.user.login;

import com.quick.readoflobster.api.response.LoginResp;

public interface IMobileLoginView {
    void onLoginSuccess(LoginResp result);
}
