/*
 * Loads one page of the user's cash list: getCashList sends the page number with
 * AppContext.getUuid() and forwards the CashListResp to mView.showCashList.
 */
package com.quick.readoflobster.api.presenter.user.wallet;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.CashListResp;
import com.quick.readoflobster.api.view.user.wallet.ICashListView;

import rx.Observable;

public class CashListPresenter extends BasePresenter<ICashListView> {

    public CashListPresenter(ICashListView view) {
        super(view);
    }
    /**
     * The page value goes out unchanged as the p parameter with no range check here. Errors are
     * left to BaseCallback because onError is not overridden.
     */
    public void getCashList(int page) {
        Observable<CashListResp> observable = ApiFactory.getCashAPI()
                .list(page,AppContext.getUuid());
        addSubscription(observable, new BaseCallback<CashListResp>() {
            @Override
            public void onNext(CashListResp data) {
                mView.showCashList(data);
            }
        });
    }
}
