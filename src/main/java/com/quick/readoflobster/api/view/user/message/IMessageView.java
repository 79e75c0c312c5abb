/*
 * Callbacks deliver the api.response MessageListResp or signal a failure to get it with no
 * arguments, and they report two separate BaseResult outcomes.
 */
package com.quick.readoflobster.api.view.user.message;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.MessageListResp;

public interface IMessageView {
    void showMessageList(MessageListResp resp);

    void showMessageListError();

    void showOpen(BaseResult result);

    void showClearMessage(BaseResult result);
}
