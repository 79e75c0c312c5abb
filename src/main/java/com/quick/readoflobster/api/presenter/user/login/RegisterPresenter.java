/*
 * Attaches an IRegisterView to the base presenter and defines no requests of its own.
 */
package com.quick.readoflobster.api.presenter.user.login;

import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.view.user.login.IRegisterView;

public class RegisterPresenter extends BasePresenter<IRegisterView> {

    public RegisterPresenter(IRegisterView mView) {
        super(mView);
    }

}
