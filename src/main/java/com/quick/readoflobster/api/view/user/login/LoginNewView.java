/*
 * Declares one callback, which receives a NewLoginResp; that type is distinct from the LoginResp
 * that IMobileLoginView receives.
 */
package com.quick.readoflobster.api.view.user.login;

import com.quick.readoflobster.api.response.NewLoginResp;

public interface LoginNewView {
    void onLoginSuccess(NewLoginResp result);
}
