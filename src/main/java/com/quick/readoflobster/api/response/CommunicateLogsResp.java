/*
 * Holds one page of chat messages and a more flag. Each ListBean records an id, a sender id, the
 * content, a type string, a time, a mark and an optional PicketBean. PicketBean is reused by
 * CommunicatePickedInfoResp and ListBean by CommunicateTextResp, so changes to either nested class
 * affect those replies too.
 */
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
     * One chat message: text, picture, red-packet card or lucky bag, who sent it and when.
     */
    public static class ListBean implements Serializable {
        private int id;
        /**
         * sender is a numeric id, while the partner ids in the session lists are Strings, so
         * comparing them requires converting one side.
         */
        private int sender;
        private String context;
        /**
         * type is a free string; nothing here checks it against a fixed set, so consumers decide
         * how unknown values are shown.
         */
        private String type;
        private String time;
        private String mark;
        /**
         * Null until set, so callers must check it before reading the card's id or status.
         */
        private PicketBean picket;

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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public PicketBean getPicket() {
            return picket;
        }

        public void setPicket(PicketBean picket) {
            this.picket = picket;
        }

        /**
         * The red-packet card of the message and its state.
         */
        public static class PicketBean implements Serializable {
            /**
             * id is an int here, while ids in the session lists are Strings.
             */
            private int id;
            private String status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
