/*
 * Fetches one page of the user's bonus records from the invite API and passes the resulting
 * List<ProfitDetail> straight to the view's showList. The request sends AppContext's UUID, then
 * the caller's type, page and page size, in that order. There is no onError override.
 */
package com.quick.readoflobster.api.presenter.user.profitDetail;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.model.ProfitDetail;
import com.quick.readoflobster.api.view.user.profitDetail.IProfitDetailListView;

import java.util.List;

public class ProfitDetailListPresenter extends BasePresenter<IProfitDetailListView> {

    public ProfitDetailListPresenter(IProfitDetailListView mView) {
        super(mView);
    }

    public void getList(int type, int page, int pageSize) {
        addSubscription(ApiFactory.getInviteAPI().bonusList(AppContext.getUuid(), type, page, pageSize), new BaseCallback<List<ProfitDetail>>() {

            @Override
            public void onNext(List<ProfitDetail> profitDetails) {
                mView.showList(profitDetails);
            }
        });
    }
}
