/*
 * Holds one page of PostReply entries for a comment plus a more flag for further pages.
 */
package com.quick.readoflobster.api.response;

import com.quick.readoflobster.api.response.model.PostReply;
import java.util.List;

/**
 * One page of replies to a comment.
 */
public class PostReplyListResp extends BaseResult {
    private List<PostReply> list;
    /**
     * False by default, so an unset flag means no next page.
     */
    private boolean more;

    public List<PostReply> getList() {
        return list;
    }

    public void setList(List<PostReply> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
