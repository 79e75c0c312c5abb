/*
 * Callbacks deliver a UserInfoResp, a BaseResult for a gender change and a TaskCompletedResp;
 * ITaskMainView also receives the TaskCompletedResp type.
 */
package com.quick.readoflobster.api.view.user.setting;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.TaskCompletedResp;
import com.quick.readoflobster.api.response.UserInfoResp;

public interface ISettingsView {
    void showUserInfo(UserInfoResp result);

    void showGenderResult(BaseResult result);

    void showTaskCompleted(TaskCompletedResp result);
}
