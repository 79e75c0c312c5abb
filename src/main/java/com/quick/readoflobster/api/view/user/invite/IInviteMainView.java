/*
 * Declares two independent callbacks, one for an InviteDataResp and one for a UserInfoResp, and
 * sets no order between them.
 */
package com.quick.readoflobster.api.view.user.invite;

import com.quick.readoflobster.api.response.InviteDataResp;
import com.quick.readoflobster.api.response.UserInfoResp;

public interface IInviteMainView {
    void showData(InviteDataResp resp);

    void showUserInfo(UserInfoResp userInfoResp);
}
