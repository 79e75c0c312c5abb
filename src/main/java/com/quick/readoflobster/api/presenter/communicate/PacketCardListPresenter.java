/*
 * Lists the red packet cards that can be used and sends a red packet message for a
 * PacketCardListView, through ApiFactory.getCommunicateAPI() and the inherited addSubscription.
 */
package com.quick.readoflobster.api.presenter.communicate;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.CommunicateTextResp;
import com.quick.readoflobster.api.response.PacketCardResp;
import com.quick.readoflobster.api.view.communicate.PacketCardListView;

public class PacketCardListPresenter extends BasePresenter<PacketCardListView> {

    public PacketCardListPresenter(PacketCardListView view) {
        super(view);
    }

    /**
     * 可使用的红包卡片信息
     */
    public void getPacketCardActive() {
        addSubscription(ApiFactory.getCommunicateAPI().getPacketCardActive(), new BaseCallback<PacketCardResp>() {
            @Override
            public void onNext(PacketCardResp t) {
                mView.showPacketCardActive(t);
            }
        });
    }

    /**
     * 发送红包消息
     */
    public void sendTeachPicketMessage(String message, int appId) {
        // Makes the same request, with the same response type, as
        // SendToFriendPresenter.sendTeachPicketMessage. appId travels with the message text, and
        // only a successful response reaches the view.
        addSubscription(ApiFactory.getCommunicateAPI().sendTeachPicketMessage(message, appId), new BaseCallback<CommunicateTextResp>() {
            @Override
            public void onNext(CommunicateTextResp t) {
                mView.showTeachPicketMessageResult(t);
            }
        });
    }
}
