/*
 * Extends BaseResult with one PostComment named comment; the accessors store and return the same
 * reference, and it is null until set.
 */
package com.quick.readoflobster.api.response;

import com.quick.readoflobster.api.response.model.PostComment;

public class PostCommentAddResp extends BaseResult {
    /**
     * 添加评论返回数据
     */
    private static final long serialVersionUID = 3087246586945653926L;
    private PostComment comment;

    public PostComment getComment() {
        return comment;
    }

    public void setComment(PostComment comment) {
        this.comment = comment;
    }
}
