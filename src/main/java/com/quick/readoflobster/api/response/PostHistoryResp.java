/*
 * Carries one page of PostUserHistory entries and a more flag that says whether a further page can
 * be requested.
 */
package com.quick.readoflobster.api.response;

import com.quick.readoflobster.api.response.model.PostUserHistory;
import java.util.List;

/**
 * One page of the user's reading history.
 */
public class PostHistoryResp extends BaseResult {
    /**
     * Null until set; check before iterating.
     */
    private List<PostUserHistory> list;
    private boolean more;

    public List<PostUserHistory> getList() {
        return list;
    }

    public void setList(List<PostUserHistory> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
