/*
 * Callbacks that give a view its dynamic list with an int type, the message-count notice and the
 * message list.
 */
package com.quick.readoflobster.api.view.user.task.bubble;

import com.quick.readoflobster.api.response.DynamicNoticeBean;
import com.quick.readoflobster.bean.bubble.DynamicAllResp;
import com.quick.readoflobster.bean.bubble.MessageListResp;

public interface BubbleDynamicView {
    void showBubbleDynamicById(DynamicAllResp resp, int type);

    void showMessageNum(DynamicNoticeBean resp);

    void showMessageList(MessageListResp resp);
}
