/*
 * Callbacks for flaunt-profit results and task-image lists, with a separate no-argument callback
 * for the task-image error path.
 */
package com.quick.readoflobster.api.view.user.wallet;

import com.quick.readoflobster.api.response.TaskImgsResp;
import com.quick.readoflobster.api.response.task.ProfitResult;

public interface ShareIncomView {
    void showFlauntProfit(ProfitResult resp);

    void showTaskImgs(TaskImgsResp resp);

    void showTaskImgsError();
}
