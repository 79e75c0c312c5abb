/*
 * Deletes entries from the current user's post history through the history API, keyed by
 * AppContext's UUID, and reports the BaseResult to showDeleteHistory.
 */
package com.quick.readoflobster.api.presenter.user.setting;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.setting.IPostUserHistoryView;

import java.util.List;

public class PostUserHistoryPresenter extends BasePresenter<IPostUserHistoryView> {

    public PostUserHistoryPresenter(IPostUserHistoryView mView) {
        super(mView);
    }

    public void delete(List<String> ids) {
        // A null or empty ids list returns at once. No request is made and the view gets no
        // callback, so it must not wait for showDeleteHistory.
        if(ids == null || ids.isEmpty()){
            return;
        }

        addSubscription(ApiFactory.getPostUserHistoryAPI().delete(AppContext.getUuid(), ids), new BaseCallback<BaseResult>() {

            @Override
            public void onNext(BaseResult result) {
                mView.showDeleteHistory(result);
            }
        });
    }
}
