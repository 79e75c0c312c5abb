/*
 * Declares one callback, through which an implementer receives a ContachResp object.
 */
package com.quick.readoflobster.api.view.user.setting;

import com.quick.readoflobster.api.response.ContachResp;

public interface IContactUsView {
    void showContach(ContachResp contachResp);
}
