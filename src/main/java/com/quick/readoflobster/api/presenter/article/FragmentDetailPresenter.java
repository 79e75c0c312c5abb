/*
 * Gathers the network actions for an IFragmentDetailView: loading the post, paging its bubble
 * comments, up or down voting the post, liking comments and bubble comments, favoriting, article
 * like and cancel, and the read and share profit requests. Each method fires one request through
 * addSubscription and passes the typed response to a view callback, sometimes with caller
 * arguments echoed back. The class holds no state of its own. Several methods make the same API
 * calls as AlbumDetailPresenter and CommentPresenter. Calls that include the user's nickname and
 * picture need AppContext.user set beforehand.
 */
package com.quick.readoflobster.api.presenter.article;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.PostComment;
import com.quick.readoflobster.api.response.model.PostData;
import com.quick.readoflobster.api.response.task.ProfitResult;
import com.quick.readoflobster.api.view.article.IFragmentDetailView;
import com.quick.readoflobster.bean.bubble.BubbleCommentListResp;

public class FragmentDetailPresenter extends BasePresenter<IFragmentDetailView> {


	public FragmentDetailPresenter(IFragmentDetailView view) {
		super(view);
	}

	public void getFragDetail(String id) {
		addSubscription(ApiFactory.getArticleAPI().byid(id, AppContext.getUuid()), new BaseCallback<PostData>() {
			@Override
			public void onNext(PostData fragDetailResp) {
				mView.onGetFragDetailSuccess(fragDetailResp);
			}
		});
	}

	/**
	 * 获取評论列表
	 */
	public void getCommentList(String articleId, int page) {
		// These comments come from the task API's article comment list as BubbleCommentListResp,
		// not from the comment API used by CommentPresenter. No uuid is sent and no load type is
		// echoed back.
		addSubscription(ApiFactory.getTaskAPI().getArticleCommentList(articleId, page), new BaseCallback<BubbleCommentListResp>() {
			@Override
			public void onNext(BubbleCommentListResp bubbleCommentListResp) {
				mView.onGetCommentSuccess(bubbleCommentListResp);
			}
		});
	}

	/**
	 * 点赞 或 踩
	 *
	 * @param postId 帖子ID
	 */
	public void addLike(final String postId, final int type) {
		// Any type other than 1 counts as a down vote: type 1 sends "up", while 0 or 2 both send
		// "down".
		String postType = type == 1 ? "up" : "down";
		addSubscription(ApiFactory.getPostLikeAPI().postLike(postId, AppContext.getUuid(), postType, AppContext.user.getNickname(), AppContext.user.getPic()), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult baseResult) {
				// The original int type, not the string, is handed back so the view can tell which
				// vote succeeded.
				mView.onAddLikeSuccess(baseResult, type);
			}
		});
	}

	/**
	 * 点赞
	 *
	 * @param position    点赞的item位置
	 * @param postComment 点赞的对象
	 */
	public void startLike(int position, PostComment postComment) {
		// This is the same request as CommentPresenter.startLike. position and postComment are
		// echoed back so the view can update that row.
		addSubscription(ApiFactory.getPostLikeAPI().commentLike(postComment.getId(), AppContext.getUuid(), AppContext.user.getNickname(), AppContext.user.getPic()), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult baseResult) {
				mView.onStartLikeSuccess(baseResult, position, postComment);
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


	/***
	 * 气泡评论点赞
	 *
	 * @param commentId
	 */
	public void bubbleCommentZan(String commentId) {
		// Bubble comment like and cancel use separate endpoints with separate callbacks. No like
		// state is kept here, so the caller picks which one to call.
		addSubscription(ApiFactory.getTaskAPI().bubbleCommentZan(commentId), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult result) {
				mView.showBubbleCommentZan(result);
			}
		});
	}

	/**
	 * 气泡评论取消点赞
	 *
	 * @param commentId
	 */
	public void bubbleCommentCancleZan(String commentId) {
		addSubscription(ApiFactory.getTaskAPI().bubbleCommentCancleZan(commentId), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult result) {
				mView.showBubbleCommentCancleZan(result);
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
