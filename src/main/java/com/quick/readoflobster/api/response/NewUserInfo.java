/*
 * Adds the bound Alipay account, its account string and real name, to what BaseResult carries.
 */
package com.quick.readoflobster.api.response;

import java.io.Serializable;

/**
 * The user's account data, with the Alipay account bound for withdrawals.
 */
public class NewUserInfo extends BaseResult {
    /**
     * Null until set, so callers must check before reading account or realname.
     */
    private Alipay alipay;

    public Alipay getAlipay() {
        return alipay;
    }

    public void setAlipay(Alipay alipay) {
        this.alipay = alipay;
    }

    /**
     * The bound Alipay account.
     */
    public static class Alipay implements Serializable {
        /**
         * Both are plain Strings; nothing here validates or masks them.
         */
        private String account;
        private String realname;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }
}
