/*
 * Loads two pieces of data for the user screen through the user API: profile info and a dynamic
 * notice count. The two methods are independent and can be called in any order. Each forwards its
 * response to its own MyFragmentNewView method.
 */
package com.quick.readoflobster.api.presenter.user;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.DynamicNoticeBean;
import com.quick.readoflobster.api.response.NewUserInfo;
import com.quick.readoflobster.api.view.user.MyFragmentNewView;

public class MyFragmentNewPresenter extends BasePresenter<MyFragmentNewView>{
    public MyFragmentNewPresenter(MyFragmentNewView view) {
        super(view);
    }

    public void getUserInfo(){
        addSubscription(ApiFactory.getUserAPI().getUserInfo(), new BaseCallback<NewUserInfo>() {
            @Override
            public void onNext(NewUserInfo newUserInfo) {
                mView.showUserInfo(newUserInfo);
            }
        });
    }

    public void getDynamicNoticeNum() {
        // Only success is handled; on failure this presenter makes no call, so the view keeps
        // whatever count it already shows.
        addSubscription(ApiFactory.getUserAPI().getDynamicNoticeNum(), new BaseCallback<DynamicNoticeBean>() {
            @Override
            public void onNext(DynamicNoticeBean dynamicNoticeBean) {
                mView.showMessageNum(dynamicNoticeBean);
            }
        });
    }
}
