/*
 * Declares one callback, which hands a BaseResult to the implementer.
 */
package com.quick.readoflobster.api.view.user.login;

import com.quick.readoflobster.api.response.BaseResult;

public interface RegistNewView {
    void showNewRegistCode(BaseResult result);
}
