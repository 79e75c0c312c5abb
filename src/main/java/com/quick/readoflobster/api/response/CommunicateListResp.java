/*
 * Lists the user's chat sessions page by page. Each ListBean gives the partner, the last message
 * text, its time and a count of unread notices, and more says whether another page follows.
 */
package com.quick.readoflobster.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * The user's chat sessions.
 */
public class CommunicateListResp extends BaseResult {
    /**
     * Null until set; entries keep whatever order the setter's list had, since nothing here sorts
     * them.
     */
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
     * A chat session: the partner, the last message, its time and the unread count.
     */
    public static class ListBean implements Serializable {
        private String msg;
        /**
         * time is kept as a raw String; nothing here parses or validates it.
         */
        private String time;
        /**
         * An int, so it defaults to 0 when unset, which reads the same as no unread messages.
         */
        private int notice_number;
        private ReceiverBean receiver;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getNotice_number() {
            return notice_number;
        }

        public void setNotice_number(int notice_number) {
            this.notice_number = notice_number;
        }

        public ReceiverBean getReceiver() {
            return receiver;
        }

        public void setReceiver(ReceiverBean receiver) {
            this.receiver = receiver;
        }

        /**
         * The partner.
         */
        public static class ReceiverBean implements Serializable {
            /**
             * Same shape as CommunicateList.ListBean.ReceiverBean but a separate nested class, so
             * values from one cannot be assigned to the other without copying fields.
             */
            private String id;
            private String nickname;
            private String portrait;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }
        }
    }
}
