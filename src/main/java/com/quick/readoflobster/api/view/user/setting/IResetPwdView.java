/*
 * Has the same shape as ResetPassWordNewView: one callback takes a SendCodeResp and the other a
 * BaseResult.
 */
package com.quick.readoflobster.api.view.user.setting;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.SendCodeResp;

public interface IResetPwdView {
    void showSendCode(SendCodeResp resp);
    void showResetPwd(BaseResult result);
}
