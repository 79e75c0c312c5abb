/*
 * Sends each request of the article screen through addSubscription and hands the reply to one
 * matching view method. Detail, favourite and comment calls send the article code; the other calls
 * send an article or comment id. No state is kept between calls, so the view must track like and
 * favourite status itself.
 */
package com.quick.readoflobster.api.presenter.article;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.PostData;
import com.quick.readoflobster.api.response.task.ProfitResult;
import com.quick.readoflobster.api.view.article.IArticleDetailView;
import com.quick.readoflobster.bean.bubble.BubbleCommentListResp;

/**
 * Presenter of the image-text article screen: the article, its comments and their likes, the
 * article's likes, favourite, and the read and share rewards. Failures are left to BaseCallback.
 */
public class ArticleDetailPresenter extends BasePresenter<IArticleDetailView> {

	/**
	 * Attaches the view at once through BasePresenter.
	 */
	public ArticleDetailPresenter(IArticleDetailView view) {
		super(view);
	}

	public void getArticleDetail(String code) {
		// The device uuid from AppContext goes with the code.
		addSubscription(ApiFactory.getArticleAPI().byid(code, AppContext.getUuid()), new BaseCallback<PostData>() {
			@Override
			public void onNext(PostData data) {
				// Called only while a view is attached, since addSubscription filters replies
				// after detachView; the same holds for every onNext here.
				mView.onGetArticleDetailSuccess(data);
			}
		});
	}

	/**
	 * p is the comment page number, passed through unchanged.
	 */
	public void getCommentList(String code, int p) {
		addSubscription(ApiFactory.getTaskAPI().getArticleCommentList(code, p), new BaseCallback<BubbleCommentListResp>() {
			@Override
			public void onNext(BubbleCommentListResp data) {
				mView.onGetCommentSuccess(data);
			}
		});
	}

	/**
	 * Pairs with aritcleCancelZan; the view picks which to call from its own like state.
	 */
	public void aritcleZan(String articleId) {
		addSubscription(ApiFactory.getTaskAPI().articleZan(articleId), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult result) {
				mView.showArticleZan(result);
			}
		});
	}

	/**
	 * Reports through showArticleCancelZan, kept apart from showArticleZan so the view can tell
	 * which request answered.
	 */
	public void aritcleCancelZan(String articleId) {
		addSubscription(ApiFactory.getTaskAPI().articleCancleZan(articleId), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult result) {
				mView.showArticleCancelZan(result);
			}
		});
	}

	/**
	 * Likes one comment of the list; bubbleCommentCancleZan undoes it.
	 */
	public void bubbleCommentZan(String commentId) {
		addSubscription(ApiFactory.getTaskAPI().bubbleCommentZan(commentId), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult result) {
				mView.showBubbleCommentZan(result);
			}
		});
	}

	public void bubbleCommentCancleZan(String commentId) {
		addSubscription(ApiFactory.getTaskAPI().bubbleCommentCancleZan(commentId), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult result) {
				mView.showBubbleCommentCancleZan(result);
			}
		});
	}

	public void startFavor(String code, String title) {
		// The favourite is keyed by code and device uuid, with the title sent alongside.
		addSubscription(ApiFactory.getCollectionAPI().add(code, AppContext.getUuid(), title), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult result) {
				mView.onStartFavorSuccess(result);
			}
		});
	}

	/** Marks the article as read for the recommendations; the answer is not used. */
	public void getPreference(String articleId) {
		addSubscription(ApiFactory.getProfitAPI().getPreference(articleId), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult result) {
			}
		});
	}

	public void getReadProfit(String articleId) {
		addSubscription(ApiFactory.getProfitAPI().getReadProfit(articleId), new BaseCallback<ProfitResult>() {
			@Override
			public void onNext(ProfitResult result) {
				// The read reward comes back as a ProfitResult for the view to show.
				mView.showReadProfit(result);
			}
		});
	}

	/** The reward for sharing the article. */
	public void getProfit(String articleId) {
		addSubscription(ApiFactory.getProfitAPI().addShareProfit(articleId), new BaseCallback<ProfitResult>() {
			@Override
			public void onNext(ProfitResult result) {
				mView.showProfit(result);
			}
		});
	}

	/** Reports that the reader came back to the article list; the answer is not used. */
	public void takeBack(String articleId) {
		addSubscription(ApiFactory.getProfitAPI().reportTakeBack(articleId), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult result) {
			}
		});
	}
}
