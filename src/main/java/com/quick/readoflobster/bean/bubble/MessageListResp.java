/*
 * Holds one page of messages as a list of the shared Message model plus a more flag; whether the
 * page holds notices or letters is not recorded here, so the caller must know which request it
 * made.
 */
package com.quick.readoflobster.bean.bubble;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.Message;
import java.util.List;

/**
 * One page of bubble notices or private letters.
 */
public class MessageListResp extends BaseResult {
    private List<Message> list;
    private boolean more;

    public List<Message> getList() {
        return list;
    }

    public void setList(List<Message> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
