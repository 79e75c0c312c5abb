/*
 * Reads the lucky bag exchange market and submits an exchange for an ExchangeView, using
 * ApiFactory.getCommunicateAPI() and the inherited addSubscription.
 */
package com.quick.readoflobster.api.presenter.communicate;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.ExchangeResp;
import com.quick.readoflobster.api.view.communicate.ExchangeView;

import java.util.List;

public class ExchangePresenter extends BasePresenter<ExchangeView> {

    public ExchangePresenter(ExchangeView view) {
        super(view);
    }

    /**
     * 得到福袋兑换市场信息
     */
    public void getBagMarketInfo() {
        // The response is a List of ExchangeResp, handed to the view as it arrives. Neither method
        // here overrides onError, so the view gets no failure callback from this presenter.
        addSubscription(ApiFactory.getCommunicateAPI().getBagMarketInfo(), new BaseCallback<List<ExchangeResp>>() {
            @Override
            public void onNext(List<ExchangeResp> t) {
                mView.BagMarketInfo(t);
            }
        });
    }

    /**
     * 兑换福袋
     */
    public void exchangeBag(int id) {
        addSubscription(ApiFactory.getCommunicateAPI().exchangeBag(id), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult t) {
                mView.exchangeBagResp(t);
            }
        });
    }
}
