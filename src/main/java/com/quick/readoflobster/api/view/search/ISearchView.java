/*
 * Declares three callbacks: one receives a PostList search result, one a List of PostTopicName
 * entries, and one a plain String.
 */
package com.quick.readoflobster.api.view.search;

import com.quick.readoflobster.api.response.model.PostList;
import com.quick.readoflobster.api.response.model.PostTopicName;

import java.util.List;

public interface ISearchView {
    void onSearchSuccess(PostList result);
    void onGetHotSuccess(List<PostTopicName> result);
    void onSearchPsot(String free);
}
