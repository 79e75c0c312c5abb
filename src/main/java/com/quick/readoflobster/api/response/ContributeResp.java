/*
 * Lists apprentices page by page with, for each, the last activity time, how many people they
 * invited and their total profit, plus a more flag for further pages.
 */
package com.quick.readoflobster.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * Apprentices ranked by what they earned for the user.
 */
public class ContributeResp extends BaseResult {
    /**
     * Null until set, unlike more, which defaults to false.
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
     * An apprentice and its contribution.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String nickname;
        private String portrait;
        /**
         * last_time is a raw String with no parsing here.
         */
        private String last_time;
        /**
         * An int, so an unset count is 0.
         */
        private int invited_count;
        /**
         * profit_sum is a String rather than a number, so summing or sorting by it needs parsing
         * first; text order differs from numeric order, e.g. "9.5" sorts after "10.0".
         */
        private String profit_sum;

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

        public String getLast_time() {
            return last_time;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }

        public int getInvited_count() {
            return invited_count;
        }

        public void setInvited_count(int invited_count) {
            this.invited_count = invited_count;
        }

        public String getProfit_sum() {
            return profit_sum;
        }

        public void setProfit_sum(String profit_sum) {
            this.profit_sum = profit_sum;
        }
    }
}
