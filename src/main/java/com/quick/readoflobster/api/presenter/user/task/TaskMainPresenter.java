/*
 * Drives the main task screen: each public method fires one request to the profit or sign API and
 * forwards the reply to a matching show method on ITaskMainView. No state is kept between calls,
 * so nothing in this class requires them in a particular order. Four of the five requests carry
 * AppContext.getUuid(), read when the call is made.
 */
package com.quick.readoflobster.api.presenter.user.task;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.SignListResp;
import com.quick.readoflobster.api.response.TaskCompletedResp;
import com.quick.readoflobster.api.response.task.ProfitResult;
import com.quick.readoflobster.api.view.user.task.ITaskMainView;

public class TaskMainPresenter extends BasePresenter<ITaskMainView> {

    public TaskMainPresenter(ITaskMainView view) {
        super(view);
    }

    public void taskCompleted(){
        addSubscription(ApiFactory.getProfitAPI().taskCompleted(AppContext.getUuid()),
                new BaseCallback<TaskCompletedResp>() {
            @Override
            public void onNext(TaskCompletedResp taskCompletedResp) {
                mView.showTaskCompleted(taskCompletedResp);
            }
        });
    }

    public void registerProfit(){
        addSubscription(ApiFactory.getProfitAPI().registerProfit(AppContext.getUuid()),
                new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.showRegisterProfit(baseResult);
            }
        });
    }

    /**
     * This is the only call here without a uuid; it goes to addFlauntProfit and returns a
     * ProfitResult, not a BaseResult.
     */
    public void flauntProfit(){
        addSubscription(ApiFactory.getProfitAPI().addFlauntProfit(), new BaseCallback<ProfitResult>() {
            @Override
            public void onNext(ProfitResult profitResult) {
                mView.showFlauntProfit(profitResult);
            }
        });
    }

    /**
     * Signs in through the sign API, not the task API that TaskDetailPresenter.sign uses. The
     * reply is a BaseResult, and the sign list comes only from signList.
     */
    public void sign(){
        addSubscription(ApiFactory.getSignAPI().add(AppContext.getUuid()), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
              mView.showSign(baseResult);
            }
        });
    }

    public void signList(){
        addSubscription(ApiFactory.getSignAPI().signList(AppContext.getUuid()), new BaseCallback<SignListResp>() {
            @Override
            public void onNext(SignListResp signListResp) {
                mView.showSignList(signListResp);
            }
        });
    }
}
