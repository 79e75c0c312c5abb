/*
 * Handles replies under a single comment, identified by an int id: paging replies, posting a
 * reply, liking the parent comment and liking one reply. Each call makes one request and forwards
 * the result to IReplyView, echoing back the caller's type or position where the view needs it.
 * Posting and liking read the nickname and picture from AppContext.user.
 */
package com.quick.readoflobster.api.presenter.article;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.PostReplyAddResp;
import com.quick.readoflobster.api.response.PostReplyListResp;
import com.quick.readoflobster.api.response.model.PostReply;
import com.quick.readoflobster.api.view.article.IReplyView;

public class ReplyPresenter extends BasePresenter<IReplyView> {

	public ReplyPresenter(IReplyView view) {
		super(view);
	}

	public void getReply(int commentId, int page, int type) {
		// The list request passes AppContext.getUserId(), while the add and like requests below
		// pass AppContext.getUuid().
		addSubscription(ApiFactory.getReplyAPI().list(commentId, AppContext.getUserId(), page), new BaseCallback<PostReplyListResp>() {
			@Override
			public void onNext(PostReplyListResp postReplyListResp) {
				mView.onGetReplySuccess(postReplyListResp, type);
			}
		});
	}

	/**
	 * type is not sent to the server; it is only returned through onStartReplySuccess.
	 */
	public void reply(int commentId, String content, final int type) {
		addSubscription(ApiFactory.getReplyAPI().add(commentId, AppContext.getUuid(), AppContext.user.getPic(), AppContext.user.getNickname(), content), new BaseCallback<PostReplyAddResp>() {
			@Override
			public void onNext(PostReplyAddResp postReplyAddResp) {
				mView.onStartReplySuccess(postReplyAddResp, type);
			}
		});
	}

	/**
	 * 点赞评论
	 * @param commentId 评论ID
	 */
	public void commentLike(int commentId) {
		addSubscription(ApiFactory.getPostLikeAPI().commentLike(commentId, AppContext.getUuid(), AppContext.user.getNickname(), AppContext.user.getPic()), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult baseResult) {
				mView.onStartCommentLikeSuccess(baseResult);
			}
		});
	}

	/**
	 * 点赞回复
	 *
	 * @param position    点赞的item位置
	 * @param postReply 点赞的对象
	 */
	public void replyLike(int position, PostReply postReply) {
		// Only postReply.getId() is sent. position and postReply come back to the view to identify
		// the row to update.
		addSubscription(ApiFactory.getPostLikeAPI().replyLike(postReply.getId(), AppContext.getUuid(), AppContext.user.getNickname(), AppContext.user.getPic()), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult baseResult) {
				mView.onStartReplyLikeSuccess(baseResult, position, postReply);
			}
		});
	}
}
