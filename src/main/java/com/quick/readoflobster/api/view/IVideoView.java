package com.quick.readoflobster.api.view;

import com.quick.readoflobster.api.response.model.PostCategory;

import java.util.List;

/**
 * Receives a post category list, or an error signal with no arguments.
 */
public interface IVideoView {
    void showCategory(List<PostCategory> categories);

    void showCategoryError();
}
