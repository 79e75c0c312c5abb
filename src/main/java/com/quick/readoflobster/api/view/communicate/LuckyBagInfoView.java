package com.quick.readoflobster.api.view.communicate;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.LuckBagInfo;

/**
 * Callbacks for one lucky bag: its info, then BaseResult outcomes for opening it, activating it
 * and sending it.
 */
public interface LuckyBagInfoView {
    void showLuckyBag(LuckBagInfo luckyBagInfo);

    void openLuckyBagResp(BaseResult baseResult);

    void activiteLuckyBagResp(BaseResult baseResult);

    void sendLuckyBagResp(BaseResult baseResult);
}
