/*
 * Serves an IAlbumDetailView: it loads a post by id and lets the view trigger favoriting, article
 * like and cancel, and the read and share profit requests. Each method starts one independent
 * request through addSubscription and forwards the typed response to a matching view callback. No
 * state is kept between calls, so the order of calls is left to the caller.
 */
package com.quick.readoflobster.api.presenter.article;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.PostData;
import com.quick.readoflobster.api.response.task.ProfitResult;
import com.quick.readoflobster.api.view.article.IAlbumDetailView;

public class AlbumDetailPresenter extends BasePresenter<IAlbumDetailView>  {


	public AlbumDetailPresenter(IAlbumDetailView view) {
		super(view);
	}

	public void getPhotoList(String id) {
		// The article API's byid lookup, keyed by the post id and the current uuid, supplies the
		// photo list as PostData, which goes to the view unchanged.
		addSubscription(ApiFactory.getArticleAPI().byid(id, AppContext.getUuid()), new BaseCallback<PostData>() {
			@Override
			public void onNext(PostData photoListResp) {
				mView.onGetPhotoListSuccess(photoListResp);
			}
		});
	}

	public void startFavor(String articleId, String collectionType) {
		// collectionType is forwarded to the collection API as given, with no check made on its
		// value here.
		addSubscription(ApiFactory.getCollectionAPI().add(articleId, AppContext.getUuid(), collectionType), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult baseResult) {
				mView.onStartFavorSuccess(baseResult);
			}
		});
	}

	public void getPreference(String articleId){
		addSubscription(ApiFactory.getProfitAPI().getPreference(articleId), new BaseCallback() {
			@Override
			public void onNext(Object object) {

			}
		});
	}

	//获取阅读是否获取收益
	public void getReadProfit(String articleId){
		addSubscription(ApiFactory.getProfitAPI().getReadProfit(articleId), new BaseCallback<ProfitResult>() {
			@Override
			public void onNext(ProfitResult result) {
				mView.showReadProfit(result);
			}
		});
	}

	//分享后加收益
	public void getProfit(String articleId) {
		addSubscription(ApiFactory.getProfitAPI().addShareProfit(articleId), new BaseCallback<ProfitResult>() {
			@Override
			public void onNext(ProfitResult taskInfoResp) {
				mView.showProfit(taskInfoResp);
			}
		});
	}

	/**
	 * 文章点赞
	 *
	 * @param articleId
	 */

	public void aritcleZan(String articleId) {
		// Like and cancel use separate endpoints and separate view callbacks. This presenter keeps
		// no like state, so the caller decides whether aritcleZan or aritcleCancelZan applies.
		addSubscription(ApiFactory.getTaskAPI().articleZan(articleId), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult result) {
				mView.showArticleZan(result);
			}
		});
	}

	/**
	 * 取消点赞
	 * @param articleId
	 */
	public void aritcleCancelZan(String articleId) {
		addSubscription(ApiFactory.getTaskAPI().articleCancleZan(articleId), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult result) {
				mView.showArticleCancelZan(result);
			}
		});
	}
}
