/*
 * Declares two callbacks: one takes a BaseResult, and the other takes the SetPassWordResp from the
 * response.model package.
 */
package com.quick.readoflobster.api.view.user.login;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.SetPassWordResp;

public interface SetPassWordView {
    void showNewRegistCode(BaseResult result);

    void showLogin(SetPassWordResp result);
}
