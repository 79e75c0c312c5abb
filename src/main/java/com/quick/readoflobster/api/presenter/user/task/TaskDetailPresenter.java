/*
 * Loads one task's details by id and performs a sign action, both through the task API. It passes
 * the TaskData or SignResp straight to the view.
 */
package com.quick.readoflobster.api.presenter.user.task;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.task.SignResp;
import com.quick.readoflobster.api.view.user.task.ITaskDetailView;
import com.quick.readoflobster.bean.TaskData;

public class TaskDetailPresenter extends BasePresenter<ITaskDetailView> {

    public TaskDetailPresenter(ITaskDetailView view) {
        super(view);
    }

    /**
     * id is a String and is passed through to getTaskDetail unchanged.
     */
    public void getTaskDetail(String id){
        addSubscription(ApiFactory.getTaskAPI().getTaskDetail(id), new BaseCallback<TaskData>() {
            @Override
            public void onNext(TaskData taskData) {
                mView.showTaskDetail(taskData);
            }
        });
    }

    /**
     * This sign call goes to the task API with no uuid, unlike TaskMainPresenter.sign, which calls
     * the sign API with AppContext.getUuid().
     */
    public void sign(){
        addSubscription(ApiFactory.getTaskAPI().sign(), new BaseCallback<SignResp>() {
            @Override
            public void onNext(SignResp signResp) {
               mView.signInfo(signResp);
            }
        });
    }
}
