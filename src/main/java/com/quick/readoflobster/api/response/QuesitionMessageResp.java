package com.quick.readoflobster.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * The feedback conversation: its messages and the avatars of the user and of customer service.
 */
public class QuesitionMessageResp extends BaseResult {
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
     * One feedback message, text or image, from the user or from customer service.
     */
    public static class Message implements Serializable {
        private int id;
        private String type;
        private String context;
        private String sender;
        private String create_time_str;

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

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getCreate_time_str() {
            return create_time_str;
        }

        public void setCreate_time_str(String create_time_str) {
            this.create_time_str = create_time_str;
        }
    }
}
