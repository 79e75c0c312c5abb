package com.quick.readoflobster.ui.event;

/**
 * The outcome of binding a withdrawal account, with its message.
 */
public class BindEvent {

    private boolean bindSuccess;
    private String message;

    public boolean isBindSuccess() {
        return bindSuccess;
    }

    public String getMessage() {
        return message;
    }
}
