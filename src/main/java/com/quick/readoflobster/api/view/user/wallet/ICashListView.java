/*
 * Single callback that hands the implementing view a parsed CashListResp.
 */
package com.quick.readoflobster.api.view.user.wallet;

import com.quick.readoflobster.api.response.CashListResp;

public interface ICashListView {
    void showCashList(CashListResp resp);
}
