/*
 * Loads the communicate screen for an ICommunicateView: conversation partners, the master and
 * apprentice list, the contribute ranking and the appreciation count, all from
 * ApiFactory.getCommunicateAPI(). Each method registers one request with the inherited
 * addSubscription and forwards the parsed response to a matching show method on mView. The three
 * paged loaders report failures through no-argument error methods, so the view learns that a load
 * failed but not why.
 */
package com.quick.readoflobster.api.presenter.communicate;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.AppreciateCount;
import com.quick.readoflobster.api.response.CommunicateList;
import com.quick.readoflobster.api.response.CommunicateListResp;
import com.quick.readoflobster.api.response.ContributeResp;
import com.quick.readoflobster.api.view.communicate.ICommunicateView;

public class CommunicatePresenter extends BasePresenter<ICommunicateView> {

    public CommunicatePresenter(ICommunicateView view) {
        super(view);
    }

    /**
     * 得到对话的人
     */
    public void getCommunicateList(int page) {
        // No paging state is kept here. The caller supplies page on every call, so loading more
        // means calling again with the next page number.
        addSubscription(ApiFactory.getCommunicateAPI().getCommunicateList(page), new BaseCallback<CommunicateListResp>() {
            @Override
            public void onNext(CommunicateListResp t) {
                mView.showCommunicateList(t);
            }

            @Override
            public void onError(Throwable e) {
                mView.showCommunicateListError();
            }
        });
    }

    /**
     * 得到师徒列表
     */
    public void getMasterAndAppreciateList(int page) {
        addSubscription(ApiFactory.getCommunicateAPI().getMasterAndAppreciateList(page), new BaseCallback<CommunicateList>() {
            @Override
            public void onNext(CommunicateList t) {
                mView.showMasterAndAppreciateList(t);
            }

            @Override
            public void onError(Throwable e) {
                mView.showMasterAndAppreciateListError();
            }
        });
    }

    /**
     * get contribute rank
     */
    public void getContibuteRank(int page) {
        addSubscription(ApiFactory.getCommunicateAPI().getContibuteRank(page), new BaseCallback<ContributeResp>() {
            @Override
            public void onNext(ContributeResp t) {
                mView.showContibuteRank(t);
            }

            @Override
            public void onError(Throwable e) {
                mView.showContibuteRankError();
            }
        });
    }

    /**
     * 获得赞赏人数
     */
    public void getAppreciateNum() {
        // Unlike the paged loaders, this does not override onError, so a failure does not reach
        // the view through this presenter.
        addSubscription(ApiFactory.getCommunicateAPI().getAppreciateNum(), new BaseCallback<AppreciateCount>() {
            @Override
            public void onNext(AppreciateCount t) {
                mView.showAppreciateNum(t);
            }
        });
    }
}
