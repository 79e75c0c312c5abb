/*
 * Describes everyone the user can chat with: one master, one customer-service account, and a page
 * of apprentices with a more flag. The three nested beans hold an id, a nickname and a portrait.
 * Apprentices and the master also carry reg_time, and each apprentice wraps a separate
 * ReceiverBean with its own id, nickname and portrait. All nested beans implement Serializable, so
 * an instance can be passed whole wherever a Serializable is required.
 */
package com.quick.readoflobster.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * The chat partners: the master, customer service and apprentices.
 */
public class CommunicateList extends BaseResult {
    /**
     * Null until set, so an empty page (an empty list) and an unset list (null) are different
     * cases for callers.
     */
    private List<ListBean> list;
    /**
     * A single master rather than a list; null until set.
     */
    private MasterBean master;
    private ServiceBean service;
    /**
     * Whether apprentices beyond this page remain; false by default.
     */
    private boolean more;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public MasterBean getMaster() {
        return master;
    }

    public void setMaster(MasterBean master) {
        this.master = master;
    }

    public ServiceBean getService() {
        return service;
    }

    public void setService(ServiceBean service) {
        this.service = service;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    /**
     * An apprentice.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String nickname;
        private String portrait;
        /**
         * reg_time is a String, not a date type, so any formatting or comparison has to parse it
         * first; its format is whatever the setter received.
         */
        private String reg_time;
        /**
         * A second id, nickname and portrait alongside the bean's own; the two sets are
         * independent fields and nothing here keeps them equal.
         */
        private ReceiverBean receiver;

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

        public String getReg_time() {
            return reg_time;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public ReceiverBean getReceiver() {
            return receiver;
        }

        public void setReceiver(ReceiverBean receiver) {
            this.receiver = receiver;
        }

        /**
         * The apprentice's account.
         */
        public static class ReceiverBean implements Serializable {
            /**
             * Same three fields as ServiceBean and CommunicateListResp.ListBean.ReceiverBean, but
             * the classes are distinct and not interchangeable.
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

    /**
     * The master.
     */
    public static class MasterBean implements Serializable {
        /**
         * MasterBean has the same fields as ListBean apart from receiver, yet it is a separate
         * type, so code handling both must treat them separately.
         */
        private String id;
        private String nickname;
        private String portrait;
        private String reg_time;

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

        public String getReg_time() {
            return reg_time;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }
    }

    /**
     * Customer service.
     */
    public static class ServiceBean implements Serializable {
        /**
         * Unlike MasterBean it has no reg_time.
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
