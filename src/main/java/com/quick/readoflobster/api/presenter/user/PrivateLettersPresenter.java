/*
 * Loads one page of private letters and passes the MessageListResp to PrivateLettersView.
 */
package com.quick.readoflobster.api.presenter.user;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.view.user.PrivateLettersView;
import com.quick.readoflobster.bean.bubble.MessageListResp;

public class PrivateLettersPresenter extends BasePresenter<PrivateLettersView>{
    public PrivateLettersPresenter(PrivateLettersView view) {
        super(view);
    }

    public void getMessageList(int page){
        // The page is fetched from getTaskAPI().list. Only a success reaches the view; failures
        // stay with BaseCallback.
        addSubscription(ApiFactory.getTaskAPI().list(page), new BaseCallback<MessageListResp>() {
            @Override
            public void onNext(MessageListResp taskListResp) {
                mView.showMessageList(taskListResp);
            }
        });
    }
}
