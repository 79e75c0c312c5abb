/*
 * Callbacks for a main screen: one takes a DynamicNoticeBean for a message count, the other takes
 * a BaseResult.
 */
package com.quick.readoflobster.api.view;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.DynamicNoticeBean;

public interface IMainView {
    void showMessageNum(DynamicNoticeBean data);

    void showReportTakeBackground(BaseResult resp);
}
