/*
 * Callbacks for a home screen: one takes a topic list, one takes a category list, and a third with
 * no arguments reports that categories failed.
 */
package com.quick.readoflobster.api.view;

import com.quick.readoflobster.api.response.HomeTopTopicResp;
import com.quick.readoflobster.api.response.model.PostCategory;

import java.util.List;

public interface IHomeView {
    void showTopic(List<HomeTopTopicResp> categories);

    void showCategory(List<PostCategory> categories);

    void showCategoryError();
}
