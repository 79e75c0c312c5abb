/*
 * Separate callbacks for wallet data and user info, so a view may receive the two responses
 * independently and in either order.
 */
package com.quick.readoflobster.api.view.user.wallet;

import com.quick.readoflobster.api.response.UserInfoResp;
import com.quick.readoflobster.api.response.WelletDataResp;

public interface ICashMainView {
    void showData(WelletDataResp resp);

    void showUserInfo(UserInfoResp resp);
}
