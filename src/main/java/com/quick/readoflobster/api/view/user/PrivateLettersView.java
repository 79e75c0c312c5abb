/*
 * Declares one callback, which receives the MessageListResp from the bean.bubble package, not the
 * one in api.response.
 */
package com.quick.readoflobster.api.view.user;

import com.quick.readoflobster.bean.bubble.MessageListResp;

public interface PrivateLettersView {
    void showMessageList(MessageListResp messageListResp);
}
