/*
 * Callbacks a view implements to receive each server response of the topic-adding flow: video
 * upload, file removal, drift data, warning, drift save and final submission. Each callback gets
 * the parsed response object.
 */
package com.quick.readoflobster.api.view.user.task.bubble;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.BubbleSubmitResp;
import com.quick.readoflobster.bean.bubble.BubbleUpLoadVideoResp;
import com.quick.readoflobster.bean.bubble.GetDriftResult;
import com.quick.readoflobster.bean.bubble.WarningBean;

public interface AddTopicView {
    void showUpLoadVideoResp(BubbleUpLoadVideoResp resp);

    void showRemoveFileResp(BaseResult resp);

    void showDriftResp(GetDriftResult resp);

    void showWarnningResp(WarningBean resp);

    void showSaveDriftResp(BaseResult resp);

    void showSubmitResult(BubbleSubmitResp resp);
}
