package com.quick.readoflobster.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a chat's messages.
 */
public class CommunicateLogsResp extends BaseResult {
    private List<ListBean> list;
    private boolean more;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    /**
     * One chat message.
     */
    public static class ListBean implements Serializable {
        private int id;
        private int sender;
        private String context;
        private String type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSender() {
            return sender;
        }

        public void setSender(int sender) {
            this.sender = sender;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
