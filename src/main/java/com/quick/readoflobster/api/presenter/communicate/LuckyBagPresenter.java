/*
 * Loads the user's lucky bag overview and deactivates a bag for a LuckyBagView, each as a request
 * from ApiFactory.getCommunicateAPI() registered with the inherited addSubscription.
 */
package com.quick.readoflobster.api.presenter.communicate;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.LuckyBagResult;
import com.quick.readoflobster.api.view.communicate.LuckyBagView;

public class LuckyBagPresenter extends BasePresenter<LuckyBagView> {

    public LuckyBagPresenter(LuckyBagView view) {
        super(view);
    }

    /**
     * 获取福袋信息
     */
    public void getLuckyBagInfo() {
        addSubscription(ApiFactory.getCommunicateAPI().getLuckyBagInfo(), new BaseCallback<LuckyBagResult>() {
            @Override
            public void onNext(LuckyBagResult t) {
                mView.showLuckyBagInfo(t);
            }
        });
    }

    /**
     * 停用福袋
     */
    public void deactivateLuckyBag(int id) {
        // The view gets the raw BaseResult and reads the outcome from it. Only onNext is handled,
        // so a failed request produces no view callback from here.
        addSubscription(ApiFactory.getCommunicateAPI().deactivateLuckyBag(id), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult t) {
                mView.deactivateLuckyBagResp(t);
            }
        });
    }
}
