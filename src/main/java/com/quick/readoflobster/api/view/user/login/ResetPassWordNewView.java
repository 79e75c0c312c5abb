/*
 * Declares two callbacks: a SendCodeResp for the code-sending step and a BaseResult for the reset
 * step.
 */
package com.quick.readoflobster.api.view.user.login;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.SendCodeResp;

public interface ResetPassWordNewView {
    void showSendCode(SendCodeResp result);

    void showResetPwd(BaseResult result);
}
