/*
 * Callbacks for a bag market: a list of ExchangeResp entries, then the result of an exchange.
 */
package com.quick.readoflobster.api.view.communicate;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.ExchangeResp;

import java.util.List;

public interface ExchangeView {
    void BagMarketInfo(List<ExchangeResp> data);

    void exchangeBagResp(BaseResult baseResult);
}
