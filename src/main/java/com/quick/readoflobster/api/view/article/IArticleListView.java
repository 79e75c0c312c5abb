/*
 * Article list results: success and error both carry an int id, so each result can be matched to
 * the list that asked for it.
 */
package com.quick.readoflobster.api.view.article;

import com.quick.readoflobster.api.response.model.PostList;

public interface IArticleListView {
    void showArticleList(PostList data, int id);

    void showArticleListError(Throwable throwable, int id);
}
