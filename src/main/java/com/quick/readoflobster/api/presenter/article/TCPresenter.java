/*
 * Serves a TCView with article detail, paged comments, comment posting and favoriting. Its
 * requests use the same API calls as CommentPresenter and AlbumDetailPresenter. Each forwards a
 * successful response to a view callback and keeps no state between calls.
 */
package com.quick.readoflobster.api.presenter.article;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.PostCommentAddResp;
import com.quick.readoflobster.api.response.PostCommentListResp;
import com.quick.readoflobster.api.response.model.PostData;
import com.quick.readoflobster.api.view.article.TCView;

public class TCPresenter extends BasePresenter<TCView> {

	public TCPresenter(TCView view) {
		super(view);
	}

	/**
	 * 获取文章详情数据
	 *
	 * @param articleId 文章ID
	 */
	public void getArticleDetail(String articleId) {
		addSubscription(ApiFactory.getArticleAPI().byid(articleId, AppContext.getUuid()), new BaseCallback<PostData>() {
			@Override
			public void onNext(PostData postData) {
				mView.onGetArticleDetailSuccess(postData);
			}
		});
	}

	/**
	 * 发表评论
	 * @param articleId
	 * @param content
     */
	public void startComment(String articleId, String content) {
		// The author picture and nickname are read from AppContext.user when the request is built.
		// If that user is null, the call throws here before any request is sent.
		addSubscription(ApiFactory.getCommentAPI().add(articleId, AppContext.getUuid(), AppContext.user.getPic(), AppContext.user.getNickname(), content), new BaseCallback<PostCommentAddResp>() {
			@Override
			public void onNext(PostCommentAddResp postCommentAddResp) {
				mView.onStartCommentSuccess(postCommentAddResp);
			}
		});
	}

	public void startFavor(String articleId, String collectionType) {
		addSubscription(ApiFactory.getCollectionAPI().add(articleId, AppContext.getUuid(), collectionType), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult baseResult) {
				mView.onStartFavorSuccess(baseResult);
			}
		});
	}

	public void getCommentList(String articleId, int page, final int type) {
		// The page number is sent as given. type only travels back with the response to
		// onGetCommentSuccess.
		addSubscription(ApiFactory.getCommentAPI().list(articleId, AppContext.getUuid(), page), new BaseCallback<PostCommentListResp>() {
			@Override
			public void onNext(PostCommentListResp postCommentListResp) {
				mView.onGetCommentSuccess(postCommentListResp, type);
			}
		});
	}
}
