/*
 * Loads, marks as opened and clears the current user's messages through the message API.
 * getMessageList pages by the number it is given. openMessage and clearMessage identify the user
 * by AppContext's UUID. Each result goes to its matching view method.
 */
package com.quick.readoflobster.api.presenter.user.message;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.MessageListResp;
import com.quick.readoflobster.api.view.user.message.IMessageView;

public class MessagePresenter extends BasePresenter<IMessageView> {

    public MessagePresenter(IMessageView mView) {
        super(mView);
    }

    public void getMessageList(int page) {
        addSubscription(ApiFactory.getMessageAPI().list(page), new BaseCallback<MessageListResp>() {

            @Override
            public void onNext(MessageListResp messageListResp) {
                mView.showMessageList(messageListResp);
            }

            // Only the list request overrides onError. It calls showMessageListError and does not
            // call super, so BaseCallback's default error handling is skipped for this request.
            @Override
            public void onError(Throwable e) {
                mView.showMessageListError();
            }
        });
    }


    public void openMessage() {
        // The UUID is read when the call is made, not stored in the presenter.
        addSubscription(ApiFactory.getMessageAPI().open(AppContext.getUuid()), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                mView.showOpen(result);
            }
        });
    }

    public void clearMessage() {
        addSubscription(ApiFactory.getMessageAPI().delete(AppContext.getUuid()), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                mView.showClearMessage(result);
            }
        });
    }
}
