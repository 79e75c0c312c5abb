/*
 * Loads pages of drift activity, either for a given user uuid or for the current user. Both
 * results go to the same view method, showBubbleDynamicById, together with a type value.
 */
package com.quick.readoflobster.api.presenter.user.task.bubble;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.view.user.task.bubble.AtView;
import com.quick.readoflobster.bean.bubble.DynamicAllResp;

public class AtPresenter extends BasePresenter<AtView> {

    public AtPresenter(AtView view) {
        super(view);
    }

    /**
     * -1 is passed as the type, which sets this reply apart from getBubbleDynamicMySelf, whose
     * type comes from the caller.
     */
    public void getBubbleDynamicById(String uuid,int page){
        addSubscription(ApiFactory.getTaskAPI().getBubbleDynamicById(uuid,page), new BaseCallback<DynamicAllResp>() {
            @Override
            public void onNext(DynamicAllResp dynamicAllResp) {
                mView.showBubbleDynamicById(dynamicAllResp,-1);
            }
        });
    }
    /**
     * type is never sent to the server; it is handed back unchanged with the reply. For example, a
     * call with type 2 ends in showBubbleDynamicById(resp, 2).
     */
    public void getBubbleDynamicMySelf(int page,int type){
        addSubscription(ApiFactory.getTaskAPI().getBubbleDynamicMySelf(page), new BaseCallback<DynamicAllResp>() {
            @Override
            public void onNext(DynamicAllResp dynamicAllResp) {
                mView.showBubbleDynamicById(dynamicAllResp,type);
            }
        });
    }
}
