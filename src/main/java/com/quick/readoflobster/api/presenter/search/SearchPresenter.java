/*
 * Serves the search screen with four independent article API requests: hot topic names, an
 * smsearch string, a position search and a topic search. Each request registers through
 * addSubscription and reports only successes. The two list searches both land in onSearchSuccess,
 * so the view cannot tell from the callback which request produced a given PostList.
 */
package com.quick.readoflobster.api.presenter.search;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.model.PostList;
import com.quick.readoflobster.api.response.model.PostTopicName;
import com.quick.readoflobster.api.view.search.ISearchView;

import java.util.List;

public class SearchPresenter extends BasePresenter<ISearchView> {

    public SearchPresenter(ISearchView view) {
        super(view);
    }

    public void getHotList() {
        // Asks for topic names with a fixed argument of 10 and passes the returned list unchanged
        // to the view.
        addSubscription(ApiFactory.getArticleAPI().topicNames(10), new BaseCallback<List<PostTopicName>>() {
            @Override
            public void onNext(List<PostTopicName> hotTopicName) {
                mView.onGetHotSuccess(hotTopicName);
            }
        });
    }

    public void smsearch() {
        addSubscription(ApiFactory.getArticleAPI().getsmsearch(), new BaseCallback<String>() {
            @Override
            public void onNext(String data) {
                mView.onSearchPsot(data);
            }
        });
    }

    public void search(String position, final int page) {
        // Sends an empty first argument and the caller's position as the second, whereas
        // SearchListPresenter fills both from its parameters.
        addSubscription(ApiFactory.getArticleAPI().search("", position, "lmp", page), new BaseCallback<PostList>() {
            @Override
            public void onNext(PostList postList) {
                mView.onSearchSuccess(postList);
            }
        });
    }

    public void searchHot(int id, int page) {
        // Sends AppContext.getUuid() alongside the topic id and page.
        addSubscription(ApiFactory.getArticleAPI().topicSearch(id, AppContext.getUuid(), page), new BaseCallback<PostList>() {
            @Override
            public void onNext(PostList postList) {
                mView.onSearchSuccess(postList);
            }
        });
    }


}
