package com.quick.readoflobster.api.presenter.article;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.model.PostList;
import com.quick.readoflobster.api.view.article.IArticleListView;

import rx.Observable;

/**
 * Presenter of one category's article list. loadtype (1 refresh, 2 next page) is handed back with
 * the page or the error, so the list knows where to put it.
 */
public class ArticleListPresenter extends BasePresenter<IArticleListView> {

	public ArticleListPresenter(IArticleListView view) {
		super(view);
	}

	public void getArticleList(int page, int categoryId, int loadtype, String city) {
		load(ApiFactory.getArticleAPI().getArticles(page, categoryId, city), loadtype);
	}

	/** The recommended feed: the same list with an action (e.g. "refresh"). */
	public void getRecommendArticles(int page, int categoryId, int loadtype, String city, String action) {
		load(ApiFactory.getArticleAPI().getRecommendArticles(page, categoryId, city, action), loadtype);
	}

	/** The local feed of the picked city. */
	public void getLocalArticleList(int page, String city, int loadtype) {
		load(ApiFactory.getArticleAPI().getLocalList(page, city), loadtype);
	}

	private void load(Observable<PostList> observable, final int loadtype) {
		addSubscription(observable, new BaseCallback<PostList>() {
			@Override
			public void onNext(PostList postList) {
				mView.showArticleList(postList, loadtype);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				mView.showArticleListError(e, loadtype);
			}
		});
	}
}
