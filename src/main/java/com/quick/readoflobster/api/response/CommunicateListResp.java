package com.quick.readoflobster.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * The user's chat sessions.
 */
public class CommunicateListResp extends BaseResult {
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
     * A chat session.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String nickname;
        private String portrait;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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
