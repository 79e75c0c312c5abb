/*
 * Carries one page of the comments the user wrote, as UserPostComment entries, with a more flag
 * for whether another page exists.
 */
package com.quick.readoflobster.api.response;

import com.quick.readoflobster.api.response.model.UserPostComment;
import java.util.List;

/**
 * One page of the comments the user wrote.
 */
public class UserPostCommentResp extends BaseResult {
    private List<UserPostComment> list;
    /**
     * Defaults to false when unset.
     */
    private boolean more;

    public List<UserPostComment> getList() {
        return list;
    }

    public void setList(List<UserPostComment> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
