/*
 * A callback with a single method, which receives a TaskInfoResp to display.
 */
package com.quick.readoflobster.api.view;

import com.quick.readoflobster.api.response.task.TaskInfoResp;

public interface IFindView {
    void showTaskInfoResp(TaskInfoResp resp);
}
