/*
 * Callbacks for a video list. Success and error each carry an int refresh marker, and error also
 * carries the Throwable. Zan and cancle-zan results carry a selfFlag int, and profit results
 * arrive through showProfit.
 */
package com.quick.readoflobster.api.view.video;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.PostList;
import com.quick.readoflobster.api.response.task.ProfitResult;

public interface IVideoListView {
    void showVideoList(PostList resp, int refresh);
    void showVideoListError(Throwable e, int startRefreshTab);
    void showCancleZan(BaseResult resp, int selfFlag);
    void showProfit(ProfitResult resp);
    void showZan(BaseResult resp, int selfFlag);
}
