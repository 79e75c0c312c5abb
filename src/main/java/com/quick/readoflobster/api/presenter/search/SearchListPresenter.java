/*
 * Runs a keyword search for a given position and page through the article API and passes the
 * resulting PostList to ISearchListView.
 */
package com.quick.readoflobster.api.presenter.search;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.model.PostList;
import com.quick.readoflobster.api.view.search.ISearchListView;

public class SearchListPresenter extends BasePresenter<ISearchListView> {

    public SearchListPresenter(ISearchListView view) {
        super(view);
    }

    public void search(String position, String keyword, final int page) {
        // The third argument is a fixed string, the same one SearchPresenter sends. Failures go to
        // BaseCallback only, since onError is not overridden.
        addSubscription(ApiFactory.getArticleAPI().search(position, keyword, "lmp", page), new BaseCallback<PostList>() {
            @Override
            public void onNext(PostList postList) {
                mView.onSearchSuccess(postList);
            }
        });
    }
}
