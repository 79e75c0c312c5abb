/*
 * Handles one lucky bag for a LuckyBagInfoView. It loads the bag as either not yet full or already
 * full, then activates, opens or sends it, each through ApiFactory.getCommunicateAPI() and the
 * inherited addSubscription. Both loaders deliver to the same showLuckyBag, so the view receives
 * one LuckBagInfo shape whichever state was requested. Each of the three actions passes a
 * BaseResult to its own response method, and no method here overrides onError.
 */
package com.quick.readoflobster.api.presenter.communicate;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.LuckBagInfo;
import com.quick.readoflobster.api.view.communicate.LuckyBagInfoView;

public class LuckyBagInfoPresenter extends BasePresenter<LuckyBagInfoView> {

    public LuckyBagInfoPresenter(LuckyBagInfoView view) {
        super(view);
    }


    /**
     * 获取未集满的福袋信息
     */
    public void getLackLuckyBag(int id) {
        addSubscription(ApiFactory.getCommunicateAPI().getLackLuckyBag(id), new BaseCallback<LuckBagInfo>() {
            @Override
            public void onNext(LuckBagInfo t) {
                mView.showLuckyBag(t);
            }
        });
    }

    /**
     * 获取已集满的福袋信息
     */
    public void getFullLuckyBag(int id) {
        // Differs from getLackLuckyBag only in the endpoint it calls, so the view cannot tell
        // which of the two produced a given showLuckyBag call.
        addSubscription(ApiFactory.getCommunicateAPI().getFullLuckyBag(id), new BaseCallback<LuckBagInfo>() {
            @Override
            public void onNext(LuckBagInfo t) {
                mView.showLuckyBag(t);
            }
        });
    }

    /**
     * 激活福袋
     */
    public void activiteLuckyBag(int id) {
        addSubscription(ApiFactory.getCommunicateAPI().activiteLuckyBag(id), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult t) {
                mView.activiteLuckyBagResp(t);
            }
        });
    }

    /**
     * 打开福袋
     */
    public void openLuckyBag(int id) {
        addSubscription(ApiFactory.getCommunicateAPI().openLuckyBag(id), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult t) {
                mView.openLuckyBagResp(t);
            }
        });
    }

    /**
     * 送出福袋
     */
    public void sendLuckyBag(String userId, int id) {
        // userId and id go straight to the request. SendToFriendPresenter.sendLuckyBag makes the
        // same API call.
        addSubscription(ApiFactory.getCommunicateAPI().sendLuckyBag(userId, id), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult t) {
                mView.sendLuckyBagResp(t);
            }
        });
    }
}
