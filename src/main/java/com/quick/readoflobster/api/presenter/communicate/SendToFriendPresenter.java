/*
 * Backs a screen for choosing a recipient in a SendToFriendView. It lists masters and apprentices,
 * searches by name, and sends either a red packet message or a lucky bag, all through
 * ApiFactory.getCommunicateAPI() and the inherited addSubscription. Listing and searching share
 * showMasterAndAppreciateList and showMasterAndAppreciateListError, so search hits appear in the
 * same list the view uses for the unfiltered one.
 */
package com.quick.readoflobster.api.presenter.communicate;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.CommunicateList;
import com.quick.readoflobster.api.response.CommunicateTextResp;
import com.quick.readoflobster.api.view.communicate.SendToFriendView;

public class SendToFriendPresenter extends BasePresenter<SendToFriendView> {

    public SendToFriendPresenter(SendToFriendView view) {
        super(view);
    }

    /**
     * 得到师徒列表
     */
    public void getMasterAndAppreciateList(int page) {
        addSubscription(ApiFactory.getCommunicateAPI().getMasterAndAppreciateList(page), new BaseCallback<CommunicateList>() {
            @Override
            public void onNext(CommunicateList t) {
                mView.showMasterAndAppreciateList(t);
            }

            @Override
            public void onError(Throwable e) {
                mView.showMasterAndAppreciateListError();
            }
        });
    }

    /**
     * 搜索
     */
    public void search(String name, int page) {
        // Because results share the list callbacks, the view cannot tell a search page from a
        // plain list page by the callback alone. name and page go straight to the request.
        addSubscription(ApiFactory.getCommunicateAPI().search(name, page), new BaseCallback<CommunicateList>() {
            @Override
            public void onNext(CommunicateList t) {
                mView.showMasterAndAppreciateList(t);
            }

            @Override
            public void onError(Throwable e) {
                mView.showMasterAndAppreciateListError();
            }
        });
    }

    /**
     * 发送红包消息
     */
    public void sendTeachPicketMessage(String message, int appId) {
        addSubscription(ApiFactory.getCommunicateAPI().sendTeachPicketMessage(message, appId), new BaseCallback<CommunicateTextResp>() {
            @Override
            public void onNext(CommunicateTextResp t) {
                mView.showTeachPicketMessageResult(t);
            }
        });
    }

    /**
     * 送出福袋
     */
    public void sendLuckyBag(String userName, int giftAppId) {
        // Only onNext is overridden, so sendLuckyBagResp is the only view call made here, and it
        // is made only when a response arrives.
        addSubscription(ApiFactory.getCommunicateAPI().sendLuckyBag(userName, giftAppId), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult t) {
                mView.sendLuckyBagResp(t);
            }
        });
    }
}
