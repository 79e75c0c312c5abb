/*
 * Lists the user's lucky bags, each with an id, a name and two int coin amounts. Unlike the paged
 * replies it has no more flag, so nothing here signals further pages.
 */
package com.quick.readoflobster.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * The user's lucky bags.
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
     * A lucky bag and the coins in it.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String name;
        /**
         * current_amount and full_amount are plain ints, so a fill ratio such as 30 of 100 gives 0
         * under integer division; divide as floating point to get 0.3.
         */
        private int current_amount;
        private int full_amount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCurrent_amount() {
            return current_amount;
        }

        public void setCurrent_amount(int current_amount) {
            this.current_amount = current_amount;
        }

        public int getFull_amount() {
            return full_amount;
        }

        public void setFull_amount(int full_amount) {
            this.full_amount = full_amount;
        }
    }
}
