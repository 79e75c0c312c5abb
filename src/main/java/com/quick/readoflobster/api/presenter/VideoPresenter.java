/*
 * Requests the list of video categories and hands it to the view's showCategory. It also overrides
 * onError, so a failed request reaches the view through showCategoryError.
 */
package com.quick.readoflobster.api.presenter;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.model.PostCategory;
import com.quick.readoflobster.api.view.IVideoView;

import java.util.List;

public class VideoPresenter extends BasePresenter<IVideoView> {

	public VideoPresenter(IVideoView view) {
		super(view);
	}

	public void getCategory() {
		addSubscription(ApiFactory.getAppCategoryAPI().videoList(), new BaseCallback<List<PostCategory>>() {
			@Override
			public void onNext(List<PostCategory> categoryList) {
				mView.showCategory(categoryList);
			}

			@Override
			public void onError(Throwable e) {
				mView.showCategoryError();
			}
		});
	}
}
