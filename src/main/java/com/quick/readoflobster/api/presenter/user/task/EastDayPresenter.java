/*
 * Requests one profit value from the profit API and forwards it untyped, as an Object, to the
 * view's showEastDayProfit.
 */
package com.quick.readoflobster.api.presenter.user.task;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.view.user.task.EastDayView;

public class EastDayPresenter extends BasePresenter<EastDayView> {

    public EastDayPresenter(EastDayView view) {
        super(view);
    }

    /**
     * Only onNext is overridden, so this class calls no view method on failure.
     */
    public void getEastDayProfit(){
        addSubscription(ApiFactory.getProfitAPI().getEastDayProfit(), new BaseCallback<Object>() {
            @Override
            public void onNext(Object obj) {
                mView.showEastDayProfit(obj);
            }
        });
    }
}
