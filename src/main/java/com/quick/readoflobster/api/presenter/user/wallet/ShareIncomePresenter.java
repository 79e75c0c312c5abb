/*
 * Backs a share-income view with two profit requests: getTaskImgs loads TaskImgsResp, and
 * flauntProfit calls addFlauntProfit and shows the ProfitResult. Both go through addSubscription
 * with a BaseCallback that hands the response to mView, and neither sends a uuid.
 */
package com.quick.readoflobster.api.presenter.user.wallet;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.TaskImgsResp;
import com.quick.readoflobster.api.response.task.ProfitResult;
import com.quick.readoflobster.api.view.user.wallet.ShareIncomView;

public class ShareIncomePresenter extends BasePresenter<ShareIncomView> {

    public ShareIncomePresenter(ShareIncomView view) {
        super(view);
    }

    public void getTaskImgs() {
        addSubscription(ApiFactory.getProfitAPI().getTaskImgs(), new BaseCallback<TaskImgsResp>() {
            @Override
            public void onNext(TaskImgsResp data) {
                mView.showTaskImgs(data);
            }

            // Only getTaskImgs overrides onError, calling showTaskImgsError on a failed load.
            // Failures in flauntProfit are left to BaseCallback's own handling.
            @Override
            public void onError(Throwable e) {
                mView.showTaskImgsError();
            }
        });
    }

    public void flauntProfit() {
        addSubscription(ApiFactory.getProfitAPI().addFlauntProfit(), new BaseCallback<ProfitResult>() {
            @Override
            public void onNext(ProfitResult data) {
                mView.showFlauntProfit(data);
            }
        });
    }
}
