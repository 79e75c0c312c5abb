/*
 * Requests a profit value from the profit API and forwards it as an untyped Object to the view's
 * showTodayLookProfit.
 */
package com.quick.readoflobster.api.presenter.user.task;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.view.user.task.TodayLookView;

public class TodayLookPresenter extends BasePresenter<TodayLookView> {

    public TodayLookPresenter(TodayLookView view) {
        super(view);
    }

    /**
     * Only onNext is overridden, so this class calls no view method when the request fails.
     */
    public void getTodayLookProfit(){
        addSubscription(ApiFactory.getProfitAPI().getTodayLookProfit(), new BaseCallback<Object>() {
            @Override
            public void onNext(Object obj) {
                mView.showTodayLookProfit(obj);
            }
        });
    }
}
