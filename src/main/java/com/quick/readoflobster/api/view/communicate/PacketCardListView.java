package com.quick.readoflobster.api.view.communicate;

import com.quick.readoflobster.api.response.CommunicateTextResp;
import com.quick.readoflobster.api.response.PacketCardResp;

/**
 * Callbacks for the packet card list, and for the result of a teach message sent as a
 * CommunicateTextResp.
 */
public interface PacketCardListView {

    void showPacketCardActive(PacketCardResp resp);

    void showTeachPicketMessageResult(CommunicateTextResp resp);
}
