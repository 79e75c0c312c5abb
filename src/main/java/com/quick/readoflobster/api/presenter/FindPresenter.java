/*
 * Fetches task information through the task API and passes each successful response to the view's
 * showTaskInfoResp. Only onNext is overridden, so failures are left to BaseCallback's inherited
 * error handling.
 */
package com.quick.readoflobster.api.presenter;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.task.TaskInfoResp;
import com.quick.readoflobster.api.view.IFindView;

public class FindPresenter extends BasePresenter<IFindView> {
	
	public FindPresenter(IFindView view) {
		super(view);
	}
	
	public void getTaskInfo() {
		addSubscription(ApiFactory.getTaskAPI().getTaskInfo(), new BaseCallback<TaskInfoResp>() {
			@Override
			public void onNext(TaskInfoResp taskInfoResp) {
				mView.showTaskInfoResp(taskInfoResp);
			}
		});
	}
}
