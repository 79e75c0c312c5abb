/*
 * Declares one callback, which receives a UserInfoResp; ISettingsView and IInviteMainView receive
 * the same type.
 */
package com.quick.readoflobster.api.view.user.setting;

import com.quick.readoflobster.api.response.UserInfoResp;

public interface IUserInfoView {
    void showUserInfo(UserInfoResp userInfoResp);
}
