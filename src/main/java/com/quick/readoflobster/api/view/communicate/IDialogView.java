package com.quick.readoflobster.api.view.communicate;

import com.quick.readoflobster.api.response.CommunicateLogsResp;
import com.quick.readoflobster.api.response.CommunicatePickedInfoResp;
import com.quick.readoflobster.api.response.CommunicateTextResp;

/**
 * Dialog callbacks: logs and open results each have an error method with no arguments. The text
 * message result has no matching error method.
 */
public interface IDialogView {
    void showCommunicateLogs(CommunicateLogsResp resp);
    void showCommunicateLogsError();
    void showTextMessageResult(CommunicateTextResp resp);
    void showOpenPicketResult(CommunicatePickedInfoResp resp) ;
    void showOpenPicketResultError();
}
