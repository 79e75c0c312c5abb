/*
 * Holds a page of feedback messages with the two avatar strings and a more flag. The nested
 * Message adds derived checks on plain fields: isMe negates replied, isText compares type with
 * "text", and a local int status encodes 0 as normal, 1 as loading and 2 as error. Only 0 and 1
 * have named setters; 2 is reached only through setStatus.
 */
package com.quick.readoflobster.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * The feedback conversation: its messages and the avatars of the user and of customer service.
 */
public class QuesitionMessageResp extends BaseResult {
    /**
     * Entries are QuesitionMessageResp.Message, not model.Message.
     */
    private List<Message> list;
    private String cs_img;
    private String user_pic;
    private boolean more;

    public List<Message> getList() {
        return list;
    }

    public void setList(List<Message> list) {
        this.list = list;
    }

    public String getCs_img() {
        return cs_img;
    }

    public void setCs_img(String cs_img) {
        this.cs_img = cs_img;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    /**
     * One feedback message, text or image; a replied one comes from customer service, the others are the user's. status is local: whether a message the user sends is on its way, sent or failed.
     */
    public static class Message implements Serializable {
        private int id;
        private String type;
        private String context;
        private String time;
        /**
         * users is a boxed Long and may be null, while replied_users is a primitive long
         * defaulting to 0; unboxing a null users throws NullPointerException.
         */
        private Long users;
        private boolean replied;
        private long replied_users;
        /**
         * Defaults to 0, so a fresh message counts as normal; values other than 0, 1 and 2 satisfy
         * none of the three status checks.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public Long getUsers() {
            return users;
        }

        public void setUsers(Long users) {
            this.users = users;
        }

        public boolean isReplied() {
            return replied;
        }

        public void setReplied(boolean replied) {
            this.replied = replied;
        }

        public long getReplied_users() {
            return replied_users;
        }

        public void setReplied_users(long replied_users) {
            this.replied_users = replied_users;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /** The user's own messages are the ones customer service has not written. */
        public boolean isMe() {
            return !replied;
        }

        public boolean isText() {
            // Comparing from the literal side means a null type returns false rather than
            // throwing.
            return "text".equals(type);
        }

        public void setStatusNormal() {
            status = 0;
        }

        /**
         * Moving from loading to error needs setStatus(2), and moving back to normal needs
         * setStatusNormal.
         */
        public void setStatusLoading() {
            status = 1;
        }

        public boolean isStatusNormal() {
            return status == 0;
        }

        public boolean isStatusLoading() {
            return status == 1;
        }

        public boolean isStatusError() {
            return status == 2;
        }
    }
}
