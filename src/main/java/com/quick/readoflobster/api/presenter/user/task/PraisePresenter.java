/*
 * Submits a link with some text to the profit API and reads back a status. Each reply reaches its
 * own view method as a BaseResult. The two calls are independent, and only onNext is handled in
 * either.
 */
package com.quick.readoflobster.api.presenter.user.task;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.task.IPraiseView;

public class PraisePresenter extends BasePresenter<IPraiseView> {

    public PraisePresenter(IPraiseView view) {
        super(view);
    }

    /**
     * url and content are sent unchanged, and the result comes back through submitResult.
     */
    public void submitAppsStoreInfo(String url,String content){
        addSubscription(ApiFactory.getProfitAPI().submitAppsStoreInfo(url, content), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.submitResult(baseResult);
            }
        });
    }

    /**
     * No arguments are sent from this side, and the answer arrives through showStatus.
     */
    public void getStatus(){
        addSubscription(ApiFactory.getProfitAPI().getStatus(), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.showStatus(baseResult);
            }
        });
    }
}
