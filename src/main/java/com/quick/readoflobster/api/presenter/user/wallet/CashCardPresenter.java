/*
 * Drives a wallet cash-card screen. Each public method starts one remote request through
 * ApiFactory and registers it with addSubscription together with a BaseCallback. The callback's
 * onNext passes the response straight to mView. Requests that identify the user send
 * AppContext.getUuid() as the users parameter. The methods hold no state of their own, and each
 * call starts a separate request, so results reach the view in whatever order the server answers.
 */
package com.quick.readoflobster.api.presenter.user.wallet;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.CashCardResp;
import com.quick.readoflobster.api.response.WelletDataResp;
import com.quick.readoflobster.api.view.user.wallet.ICashCardView;

import rx.Observable;

public class CashCardPresenter extends BasePresenter<ICashCardView> {

    public CashCardPresenter(ICashCardView view) {
        super(view);
    }
    /**
     * Uses the same wallet data endpoint as CashMainPresenter.getData and hands the WelletDataResp
     * to showData.
     */
    public void getData() {
        Observable<WelletDataResp> observable = ApiFactory.getCashAPI()
                .data(AppContext.getUuid());
        addSubscription(observable, new BaseCallback<WelletDataResp>() {
            @Override
            public void onNext(WelletDataResp data) {
                mView.showData(data);
            }
        });
    }

    public void getCashCard() {
        Observable<CashCardResp> observable = ApiFactory.getCashAPI()
                .cards(AppContext.getUuid());
        addSubscription(observable, new BaseCallback<CashCardResp>() {
            @Override
            public void onNext(CashCardResp data) {
                mView.showCashCard(data);
            }
        });
    }

    /**
     * Sends the chosen card id with the uuid. Unlike the other methods, this one overrides
     * onError, so a failed request calls showCreateCashError, which receives none of the
     * throwable's details.
     */
    public void create(int id) {
        Observable<BaseResult> observable = ApiFactory.getCashAPI()
                .create(id,AppContext.getUuid());
        addSubscription(observable, new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult data) {
                mView.showCreateCash(data);
            }

            @Override
            public void onError(Throwable e) {
                mView.showCreateCashError();
            }
        });
    }

    /**
     * itemid is never sent to the server. The callback captures it and returns it with the result,
     * so the view can tell which item the call belonged to.
     */
    public void addWxRealName(String realName,int itemid) {
        Observable<BaseResult> observable = ApiFactory.getUserAPI().addWxRealName(AppContext
                .getUuid(),realName);
        addSubscription(observable, new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult data) {
                mView.showAddWxRealName(data,itemid);
            }
        });
    }
}
