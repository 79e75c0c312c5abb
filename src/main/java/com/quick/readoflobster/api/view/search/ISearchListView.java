/*
 * Declares one callback, which hands a PostList search result to the implementing class.
 */
package com.quick.readoflobster.api.view.search;

import com.quick.readoflobster.api.response.model.PostList;

public interface ISearchListView {
    void onSearchSuccess(PostList result);
}
