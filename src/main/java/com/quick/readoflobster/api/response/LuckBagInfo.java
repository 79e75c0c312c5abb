package com.quick.readoflobster.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * A lucky bag's state and who added to it.
 */
public class LuckBagInfo extends BaseResult {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One contribution to the bag.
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
