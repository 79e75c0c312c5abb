/*
 * Declares one callback, which hands a BaseResult to the implementer after a password update.
 */
package com.quick.readoflobster.api.view.user.setting;

import com.quick.readoflobster.api.response.BaseResult;

public interface IUpdatePwdView {
    void showUpdatePwd(BaseResult result);
}
