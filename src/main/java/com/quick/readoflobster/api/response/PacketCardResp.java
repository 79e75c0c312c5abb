/*
 * Lists the user's red-packet cards under result rather than list, each with an id, an int amount
 * and an expiry time.
 */
package com.quick.readoflobster.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * The user's red-packet cards.
 */
public class PacketCardResp extends BaseResult {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A red-packet card: its coins and when it expires (epoch milliseconds).
     */
    public static class ResultBean implements Serializable {
        private int id;
        private int amount;
        /**
         * Held as a String, so comparing it with the current time means parsing it to a long
         * first; a non-numeric value makes Long.parseLong throw NumberFormatException.
         */
        private String expire_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }
    }
}
