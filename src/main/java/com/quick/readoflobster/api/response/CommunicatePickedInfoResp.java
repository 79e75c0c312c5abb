package com.quick.readoflobster.api.response;

/**
 * Reply to opening a red-packet card in a chat: the card and its state.
 */
public class CommunicatePickedInfoResp extends BaseResult {
    private CommunicateLogsResp.ListBean.PicketBean picket;

    public CommunicateLogsResp.ListBean.PicketBean getPicket() {
        return picket;
    }

    public void setPicket(CommunicateLogsResp.ListBean.PicketBean picket) {
        this.picket = picket;
    }
}
