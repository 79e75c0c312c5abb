/*
 * Declares two independent callbacks, one receiving a NewUserInfo and one a DynamicNoticeBean, and
 * sets no order between them.
 */
package com.quick.readoflobster.api.view.user;

import com.quick.readoflobster.api.response.DynamicNoticeBean;
import com.quick.readoflobster.api.response.NewUserInfo;

public interface MyFragmentNewView {
    void showUserInfo(NewUserInfo info);

    void showMessageNum(DynamicNoticeBean dynamicNoticeBean);
}
