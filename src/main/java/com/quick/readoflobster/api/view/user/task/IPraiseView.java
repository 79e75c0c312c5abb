/*
 * Declares two callbacks, each receiving its own BaseResult for a separate step.
 */
package com.quick.readoflobster.api.view.user.task;

import com.quick.readoflobster.api.response.BaseResult;

public interface IPraiseView {
    void showStatus(BaseResult result);
    void submitResult(BaseResult result);
}
