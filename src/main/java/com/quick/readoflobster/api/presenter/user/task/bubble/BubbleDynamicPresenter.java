/*
 * Issues three independent requests: pages of the AtMe activity list and pages of messages from
 * the task API, and a notice count from the user API. Each reply goes to its own view method.
 */
package com.quick.readoflobster.api.presenter.user.task.bubble;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.DynamicNoticeBean;
import com.quick.readoflobster.api.view.user.task.bubble.BubbleDynamicView;
import com.quick.readoflobster.bean.bubble.DynamicAllResp;
import com.quick.readoflobster.bean.bubble.MessageListResp;

public class BubbleDynamicPresenter extends BasePresenter<BubbleDynamicView> {

    public BubbleDynamicPresenter(BubbleDynamicView view) {
        super(view);
    }

    /**
     * Passes -1 as the type argument, so every showBubbleDynamicById call made by this class
     * carries -1.
     */
    public void getBubbleDynamicAtMe(int page){
        addSubscription(ApiFactory.getTaskAPI().getBubbleDynamicAtMe(page), new BaseCallback<DynamicAllResp>() {
            @Override
            public void onNext(DynamicAllResp dynamicAllResp) {
                mView.showBubbleDynamicById(dynamicAllResp,-1);
            }
        });
    }

    /**
     * page is passed to the task API's list call.
     */
    public void getMessageList(int page){
        addSubscription(ApiFactory.getTaskAPI().list(page), new BaseCallback<MessageListResp>() {
            @Override
            public void onNext(MessageListResp messageListResp) {
                mView.showMessageList(messageListResp);
            }
        });
    }

    /**
     * Sends no arguments, and the count arrives as a DynamicNoticeBean through showMessageNum.
     */
    public void getDynamicNoticeNum(){
        addSubscription(ApiFactory.getUserAPI().getDynamicNoticeNum(), new BaseCallback<DynamicNoticeBean>() {
            @Override
            public void onNext(DynamicNoticeBean dynamicNoticeBean) {
               mView.showMessageNum(dynamicNoticeBean);
            }
        });
    }
}
