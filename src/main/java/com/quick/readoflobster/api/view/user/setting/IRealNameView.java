/*
 * Declares two callbacks: one receives a RealNameResp, and the other a plain BaseResult with no
 * typed payload.
 */
package com.quick.readoflobster.api.view.user.setting;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.RealNameResp;

public interface IRealNameView {
    void showRealName(RealNameResp result);
    void showAddWxRealName(BaseResult result);
}
