/*
 * A single callback that receives wallet data to display.
 */
package com.quick.readoflobster.api.view;

import com.quick.readoflobster.api.response.WelletDataResp;

public interface WithdrawView {
    void showData(WelletDataResp resp);
}
