package com.quick.readoflobster.api.response;

/**
 * Reply to opening a red-packet card in a chat: the card's id.
 */
public class CommunicatePickedInfoResp extends BaseResult {
    private String picket;

    public String getPicket() {
        return picket;
    }

    public void setPicket(String picket) {
        this.picket = picket;
    }
}
