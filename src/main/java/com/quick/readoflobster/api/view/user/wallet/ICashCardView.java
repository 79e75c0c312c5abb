/*
 * Callbacks for a cash-card screen: wallet data, card data and the cash-creation result. Cash
 * creation also has a separate no-argument error callback, and the Wx real-name result arrives
 * with a showStep int.
 */
package com.quick.readoflobster.api.view.user.wallet;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.CashCardResp;
import com.quick.readoflobster.api.response.WelletDataResp;

public interface ICashCardView {
    void showData(WelletDataResp resp);

    void showCashCard(CashCardResp resp);

    void showCreateCash(BaseResult resp);

    void showCreateCashError();

    void showAddWxRealName(BaseResult resp, int showStep);
}
