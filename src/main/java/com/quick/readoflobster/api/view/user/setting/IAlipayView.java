/*
 * Declares three callbacks: one receives a NewUserInfo, and the other two each receive a separate
 * BaseResult for a different operation.
 */
package com.quick.readoflobster.api.view.user.setting;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.NewUserInfo;

public interface IAlipayView {
    void showProfit(NewUserInfo result);
    void showSMSCodeResult(BaseResult result);
    void showSaveAlipay(BaseResult result);
}
