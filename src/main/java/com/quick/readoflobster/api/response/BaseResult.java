package com.quick.readoflobster.api.response;

import java.io.Serializable;

/**
 * Common part of every reply: whether the call succeeded, its message, and for rewarded actions the kind ("profit") and the coins given.
 */
public class BaseResult implements Serializable {
    private boolean success;
    private String msg;
    private String type;
    private int num;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
