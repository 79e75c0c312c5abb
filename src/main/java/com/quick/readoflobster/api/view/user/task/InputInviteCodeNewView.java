/*
 * Has the same single BaseResult callback as IAddInviteCodeView, but sits in the task package.
 */
package com.quick.readoflobster.api.view.user.task;

import com.quick.readoflobster.api.response.BaseResult;

public interface InputInviteCodeNewView {
    void showAddInviteCode(BaseResult result);
}
