package com.quick.readoflobster.api.response;

/**
 * Reply to sending a chat message: the stored message.
 */
public class CommunicateTextResp extends BaseResult {
    private CommunicateLogsResp.ListBean log;

    public CommunicateLogsResp.ListBean getLog() {
        return log;
    }

    public void setLog(CommunicateLogsResp.ListBean log) {
        this.log = log;
    }
}
