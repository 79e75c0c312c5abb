/*
 * Drives a single conversation for an IDialogView. It loads the message history page by page,
 * sends a text message and opens a red packet, each through ApiFactory.getCommunicateAPI() and the
 * inherited addSubscription. Each request reports back to mView through its own show method.
 */
package com.quick.readoflobster.api.presenter.communicate;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.CommunicateLogsResp;
import com.quick.readoflobster.api.response.CommunicatePickedInfoResp;
import com.quick.readoflobster.api.response.CommunicateTextResp;
import com.quick.readoflobster.api.view.communicate.IDialogView;

public class DialogPresenter extends BasePresenter<IDialogView> {
    public DialogPresenter(IDialogView view) {
        super(view);
    }

    /**
     * 获取对话记录
     */
    public void getCommunicateLogs(int id, int page) {
        // id selects the conversation and page selects the slice of its log. On failure the view
        // gets showCommunicateLogsError, and the exception is dropped.
        addSubscription(ApiFactory.getCommunicateAPI().getCommunicateLogs(id, page), new BaseCallback<CommunicateLogsResp>() {
            @Override
            public void onNext(CommunicateLogsResp t) {
                mView.showCommunicateLogs(t);
            }

            @Override
            public void onError(Throwable e) {
                mView.showCommunicateLogsError();
            }
        });
    }

    /**
     * 发送文字消息
     */
    public void sendTextMessage(int id, String content) {
        // Only onNext is handled, so a failed send is not reported to the view from here. On
        // success the view receives the CommunicateTextResp.
        addSubscription(ApiFactory.getCommunicateAPI().sendTextMessage(id, content), new BaseCallback<CommunicateTextResp>() {
            @Override
            public void onNext(CommunicateTextResp t) {
                mView.showTextMessageResult(t);
            }
        });
    }

    /**
     * 打开红包
     */
    public void openPicket(int id) {
        addSubscription(ApiFactory.getCommunicateAPI().openPicket(id), new BaseCallback<CommunicatePickedInfoResp>() {
            @Override
            public void onNext(CommunicatePickedInfoResp t) {
                mView.showOpenPicketResult(t);
            }

            @Override
            public void onError(Throwable e) {
                mView.showOpenPicketResultError();
            }
        });
    }
}
