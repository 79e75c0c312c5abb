package com.quick.readoflobster.api.view.communicate;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.CommunicateList;
import com.quick.readoflobster.api.response.CommunicateTextResp;

/**
 * Callbacks for sending to a friend. Each method has the same name and parameter type as one in
 * ICommunicateView, PacketCardListView or LuckyBagInfoView, so a single class can implement these
 * interfaces together without conflicts.
 */
public interface SendToFriendView {
    void showTeachPicketMessageResult(CommunicateTextResp resp);
    void showMasterAndAppreciateList(CommunicateList resp) ;
    void sendLuckyBagResp(BaseResult baseResult);
    void showMasterAndAppreciateListError() ;
}
