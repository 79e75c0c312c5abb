/*
 * Wraps a list of PostCategory items; its getter never returns null.
 */
package com.quick.readoflobster.api.response.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子分类集合
 */

public class PostCategoryList {

    private List<PostCategory> postCategoryList;

    /**
     * On null, returns a fresh empty list that is not stored, so additions to it are lost until
     * setPostCategoryList is called.
     */
    public List<PostCategory> getPostCategoryList() {
        if(postCategoryList==null){
            return new ArrayList<PostCategory>();
        }
        return postCategoryList;
    }

    public void setPostCategoryList(List<PostCategory> postCategoryList) {
        this.postCategoryList = postCategoryList;
    }
}
