/*
 * The callback receives both the BaseResult and the nickname string that the result refers to.
 */
package com.quick.readoflobster.api.view.user.setting;

import com.quick.readoflobster.api.response.BaseResult;

public interface IUpdateNickNameView {
    void showUpdateNickname(BaseResult result, String nickname);
}
