/*
 * Holds one page as a list of posts and a flag. The setter stores the given list itself, not a
 * copy, and the list is null until set.
 */
package com.quick.readoflobster.api.response.model;

import com.quick.readoflobster.api.response.BaseResult;
import java.util.List;

/**
 * One page of posts.
 */
public class PostList extends BaseResult {
    private List<Post> list;
    private boolean more;

    public List<Post> getList() {
        return list;
    }

    public void setList(List<Post> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
