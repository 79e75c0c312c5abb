/*
 * Backs a comment list: it pages comments for an article, posts a new comment and likes a single
 * comment, forwarding each server reply to ICommentView. Posting and liking read the user's
 * picture and nickname from AppContext.user, so that object must be set before those calls, or
 * they throw before any request is made.
 */
package com.quick.readoflobster.api.presenter.article;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.PostCommentAddResp;
import com.quick.readoflobster.api.response.PostCommentListResp;
import com.quick.readoflobster.api.response.model.PostComment;
import com.quick.readoflobster.api.view.article.ICommentView;

public class CommentPresenter extends BasePresenter<ICommentView> {

	public CommentPresenter(ICommentView view) {
		super(view);
	}

	/**
	 * 获取评论列表
	 *
	 * @param articleId 文章ID
	 * @param page      页码
	 * @param type      加载类型
	 */
	public void getCommentList(String articleId, int page, int type) {
		// type is not sent to the server. It is captured and echoed back with the response so the
		// view can tell which kind of load produced it.
		addSubscription(ApiFactory.getCommentAPI().list(articleId, AppContext.getUuid(), page), new BaseCallback<PostCommentListResp>() {
			@Override
			public void onNext(PostCommentListResp postCommentListResp) {
				mView.onGetCommentSuccess(postCommentListResp, type);
			}
		});
	}

	/**
	 * 发表评论
	 *
	 * @param articleId 文章ID
	 * @param content   评论内容
	 */
	public void startComment(String articleId, String content) {
		addSubscription(ApiFactory.getCommentAPI().add(articleId, AppContext.getUuid(), AppContext.user.getPic(), AppContext.user.getNickname(), content),
				new BaseCallback<PostCommentAddResp>() {
					@Override
					public void onNext(PostCommentAddResp postCommentAddResp) {
						mView.onStartCommentSuccess(postCommentAddResp);
					}
				});
	}

	/**
	 * 点赞
	 *
	 * @param position 点赞的item位置
	 * @param postComment 点赞的对象
	 */
	public void startLike(int position, PostComment postComment) {
		// Only postComment.getId() is sent. position and postComment are returned with the result
		// so the view can update that exact row.
		addSubscription(ApiFactory.getPostLikeAPI().commentLike(postComment.getId(), AppContext.getUuid(), AppContext.user.getNickname(), AppContext.user.getPic()), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult baseResult) {
				mView.onStartLikeSuccess(baseResult, position, postComment);
			}
		});
	}
}
