/*
 * Carries one page of favourite posts plus a flag for whether another page follows, on top of what
 * BaseResult holds.
 */
package com.quick.readoflobster.api.response;

import com.quick.readoflobster.api.response.model.PostCollection;
import java.util.List;

/**
 * One page of the user's favourites.
 */
public class CollectionListResp extends BaseResult {
    private List<PostCollection> list;
    /**
     * Left false unless set, so an unset flag reads as the last page.
     */
    private boolean more;

    public List<PostCollection> getList() {
        return list;
    }

    public void setList(List<PostCollection> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
