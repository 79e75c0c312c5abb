/*
 * Feeds the main wallet screen from two independent requests: getData loads WelletDataResp for
 * AppContext.getUuid(), and getUserInfo loads UserInfoResp. Each request goes through
 * addSubscription and is forwarded to mView from onNext. Neither depends on the other, so showData
 * and showUserInfo may arrive in either order.
 */
package com.quick.readoflobster.api.presenter.user.wallet;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.UserInfoResp;
import com.quick.readoflobster.api.response.WelletDataResp;
import com.quick.readoflobster.api.view.user.wallet.ICashMainView;

import rx.Observable;

public class CashMainPresenter extends BasePresenter<ICashMainView> {

    public CashMainPresenter(ICashMainView view) {
        super(view);
    }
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

    /**
     * Unlike getData, this request carries no uuid, since info() takes no arguments.
     */
    public void getUserInfo() {
        Observable<UserInfoResp> observable = ApiFactory.getUserAPI().info();
        addSubscription(observable, new BaseCallback<UserInfoResp>() {
            @Override
            public void onNext(UserInfoResp data) {
                mView.showUserInfo(data);
            }
        });
    }
}
