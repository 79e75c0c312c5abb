/*
 * Five callbacks deliver outcomes: three use concrete types (ProfitResult, SignListResp and
 * TaskCompletedResp), and the other two use a plain BaseResult.
 */
package com.quick.readoflobster.api.view.user.task;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.SignListResp;
import com.quick.readoflobster.api.response.TaskCompletedResp;
import com.quick.readoflobster.api.response.task.ProfitResult;

public interface ITaskMainView {
    /**
     * BaseResult carries no typed payload, so this callback and showSign expose only the generic
     * result.
     */
    void showRegisterProfit(BaseResult result);

    void showFlauntProfit(ProfitResult result);

    void showSign(BaseResult result);

    void showSignList(SignListResp result);

    void showTaskCompleted(TaskCompletedResp result);
}
