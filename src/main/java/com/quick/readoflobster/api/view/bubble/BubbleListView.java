/*
 * Callbacks for a bubble list. Success and error carry the int id of the list they belong to,
 * followed by like and unlike results.
 */
package com.quick.readoflobster.api.view.bubble;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.bean.bubble.BubbleAllResp;

public interface BubbleListView {
    void showAllBubbleData(BubbleAllResp data, int id);
    void showAllBubbleDataError(Throwable throwable, int id);
    void showBubbleZan(BaseResult baseResult);
    void showBubbleCancleZan(BaseResult baseResult);
}
