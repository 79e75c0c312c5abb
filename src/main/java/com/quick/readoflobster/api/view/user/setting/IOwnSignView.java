/*
 * Declares one callback, which hands a BaseResult to the implementer.
 */
package com.quick.readoflobster.api.view.user.setting;

import com.quick.readoflobster.api.response.BaseResult;

public interface IOwnSignView {
    void showSignatureResult(BaseResult result);
}
