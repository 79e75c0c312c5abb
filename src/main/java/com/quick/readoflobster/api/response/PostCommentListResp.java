/*
 * Carries one page of PostComment entries and a more flag telling whether another page exists.
 */
package com.quick.readoflobster.api.response;

import com.quick.readoflobster.api.response.model.PostComment;
import java.util.List;

/**
 * One page of comments on a post.
 */
public class PostCommentListResp extends BaseResult {
    private List<PostComment> list;
    /**
     * Defaults to false, so an unset flag ends paging.
     */
    private boolean more;

    public List<PostComment> getList() {
        return list;
    }

    public void setList(List<PostComment> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
