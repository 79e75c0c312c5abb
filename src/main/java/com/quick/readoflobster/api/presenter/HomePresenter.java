/*
 * Fetches the home tab's category list and hot-topic list through addSubscription and passes each
 * to the view; only the category request tells the view when it fails.
 */
package com.quick.readoflobster.api.presenter;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.HomeTopTopicResp;
import com.quick.readoflobster.api.response.model.PostCategory;
import com.quick.readoflobster.api.view.IHomeView;

import java.util.List;

/**
 * Presenter of the home tab: the article categories (the cached ones are used when they can't be
 * had) and the hot topics.
 */
public class HomePresenter extends BasePresenter<IHomeView> {

    public HomePresenter(IHomeView view) {
        super(view);
    }

    public void getCategory() {
        addSubscription(ApiFactory.getAppCategoryAPI().list(), new BaseCallback<List<PostCategory>>() {
            @Override
            public void onNext(List<PostCategory> categories) {
                // mView needs no null check: addSubscription drops results that arrive after
                // detachView.
                mView.showCategory(categories);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Called after BaseCallback's own handling of the error.
                mView.showCategoryError();
            }
        });
    }

    public void getTopic() {
        addSubscription(ApiFactory.getMessageAPI().getTopic(), new BaseCallback<List<HomeTopTopicResp>>() {
            @Override
            public void onNext(List<HomeTopTopicResp> topics) {
                // A failed topic request gets only BaseCallback's handling; the view is not told.
                mView.showTopic(topics);
            }
        });
    }
}
