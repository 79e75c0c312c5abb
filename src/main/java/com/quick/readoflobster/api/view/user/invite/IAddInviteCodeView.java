/*
 * Declares one callback, which receives the generic BaseResult of adding an invite code.
 */
package com.quick.readoflobster.api.view.user.invite;

import com.quick.readoflobster.api.response.BaseResult;

public interface IAddInviteCodeView {
    void showAddInviteCode(BaseResult result);
}
