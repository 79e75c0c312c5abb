package com.quick.readoflobster.api.view.communicate;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.LuckyBagResult;

/**
 * Callbacks for lucky bag info and for the result of deactivating a bag.
 */
public interface LuckyBagView {
    void showLuckyBagInfo(LuckyBagResult luckyBagResult);

    void deactivateLuckyBagResp(BaseResult baseResult);
}
