/*
 * Callbacks receive a TaskData bean and the SignResp from the response.task package.
 */
package com.quick.readoflobster.api.view.user.task;

import com.quick.readoflobster.api.response.task.SignResp;
import com.quick.readoflobster.bean.TaskData;

public interface ITaskDetailView {
    void showTaskDetail(TaskData data);

    void signInfo(SignResp result);
}
