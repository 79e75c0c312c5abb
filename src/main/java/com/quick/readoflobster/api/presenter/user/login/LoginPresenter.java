/*
 * Binds an ILoginView to the base presenter and adds no requests or callbacks of its own.
 */
package com.quick.readoflobster.api.presenter.user.login;

import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.view.user.login.ILoginView;

public class LoginPresenter extends BasePresenter<ILoginView> {

    public LoginPresenter(ILoginView mView) {
        super(mView);
    }

}
