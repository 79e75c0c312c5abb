/*
 * Declares two callbacks: a plain BaseResult for sending a code, and an AddPhoneNumberResp for
 * checking it.
 */
package com.quick.readoflobster.api.view.user.setting;

import com.quick.readoflobster.api.response.AddPhoneNumberResp;
import com.quick.readoflobster.api.response.BaseResult;

public interface IPhoneAddView {
    void showSendCode(BaseResult result);
    void showCheckCode(AddPhoneNumberResp result);
}
