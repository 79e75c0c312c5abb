/*
 * Holds one page of comments as a list of the package's top-level ListBean comment type, plus a
 * more flag, and adds only these two fields to what BaseResult carries.
 */
package com.quick.readoflobster.bean.bubble;

import com.quick.readoflobster.api.response.BaseResult;
import java.util.List;

/**
 * One page of comments on a bubble or post.
 */
public class BubbleCommentListResp extends BaseResult {
    /**
     * Left null when never set, so a reader should check it before iterating.
     */
    private List<ListBean> list;
    private boolean more;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
