/*
 * Pages through the current user's saved posts and deletes chosen ones, both through the
 * collection API keyed by AppContext's UUID, with the page number forwarded unchanged. The results
 * reach showCollectionList and showDeleteCollection.
 */
package com.quick.readoflobster.api.presenter.user.setting;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.CollectionListResp;
import com.quick.readoflobster.api.view.user.setting.IPostCollectionView;

import java.util.List;

public class PostCollectionPresenter extends BasePresenter<IPostCollectionView> {

    public PostCollectionPresenter(IPostCollectionView mView) {
        super(mView);
    }

    public void getCollectionList(int page) {
        addSubscription(ApiFactory.getCollectionAPI().list(AppContext.getUuid(), page), new BaseCallback<CollectionListResp>() {

            @Override
            public void onNext(CollectionListResp collectionListResp) {
                mView.showCollectionList(collectionListResp);
            }

            // A failed list load calls showCollectionListError in place of BaseCallback's default
            // onError, which is not called.
            @Override
            public void onError(Throwable e) {
                mView.showCollectionListError();
            }
        });
    }

    public void delete(List<String> ids) {
        // Unlike PostUserHistoryPresenter.delete, this sends a null or empty ids list as it is,
        // with no guard.
        addSubscription(ApiFactory.getCollectionAPI().delete(AppContext.getUuid(), ids), new BaseCallback<BaseResult>() {

            @Override
            public void onNext(BaseResult result) {
                mView.showDeleteCollection(result);
            }
        });
    }
}
