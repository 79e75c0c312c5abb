/*
 * Holds a success flag and a list of ListBean records. Each ListBean carries an id, a state
 * string, a reward, a master value, a UsersBean with nickname and portrait, and two time objects,
 * CreateTimeBean and OpenTimeBean, each pairing a long time with ten strings. All nested classes
 * are static, so each can be created alone, and every accessor stores or returns its field
 * unchanged.
 */
package com.quick.readoflobster.api.response;

import java.util.List;

/**
 * Does not extend BaseResult; it carries its own success flag instead, which reads false until
 * set.
 */
public class PackagerResp{

    private boolean success;
    /**
     * Null until set, and an empty list is a distinct state from a missing one.
     */
    private List<ListBean> list;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so instances need no outer PackagerResp. Its accessors are listed in a different
     * order from the fields, which has no effect on behaviour.
     */
    public static class ListBean {

        /**
         * id, reward and master are longs and read 0 when unset, so a 0 cannot be told apart from
         * an explicit zero.
         */
        private long id;
        /**
         * A String rather than an enum, so any value is accepted. Compare it with equals, because
         * == compares references and can be false for equal text.
         */
        private String state;
        /**
         * create_time and open_time use two distinct types with identical members, so an instance
         * of one cannot be assigned to the other field. A helper that reads both needs an overload
         * for each type or a copy between them, and either field may be null until set.
         */
        private CreateTimeBean create_time;
        private OpenTimeBean open_time;

        private long reward;
        private long master;
        /**
         * Null until set, so getUsers().getNickname() needs a null check on users first.
         */
        private UsersBean users;

        public long getReward() {
            return reward;
        }

        public void setReward(long reward) {
            this.reward = reward;
        }

        public CreateTimeBean getCreate_time() {
            return create_time;
        }

        public void setCreate_time(CreateTimeBean create_time) {
            this.create_time = create_time;
        }

        public OpenTimeBean getOpen_time() {
            return open_time;
        }

        public void setOpen_time(OpenTimeBean open_time) {
            this.open_time = open_time;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public UsersBean getUsers() {
            return users;
        }

        public void setUsers(UsersBean users) {
            this.users = users;
        }

        public long getMaster() {
            return master;
        }

        public void setMaster(long master) {
            this.master = master;
        }
        /**
         * Pairs a numeric time with ten strings. None of the strings is computed from time here,
         * so they can disagree with it if they are set separately.
         */
        public static class CreateTimeBean {

            /**
             * A long, so values past Integer.MAX_VALUE (2147483647) are kept without overflow.
             */
            private long time;
            /**
             * Each of these strings is null until set and is returned exactly as stored, with no
             * parsing or validation.
             */
            private String def;
            private String yyMMddHHmm;
            private String sim;
            private String full;
            private String hhmm;
            private String ddMMyy;
            private String yyyy_mm_dd;
            private String mmdd;
            private String yyyy;
            private String md;

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public String getDef() {
                return def;
            }

            public void setDef(String def) {
                this.def = def;
            }

            public String getYyMMddHHmm() {
                return yyMMddHHmm;
            }

            public void setYyMMddHHmm(String yyMMddHHmm) {
                this.yyMMddHHmm = yyMMddHHmm;
            }

            public String getSim() {
                return sim;
            }

            public void setSim(String sim) {
                this.sim = sim;
            }

            public String getFull() {
                return full;
            }

            public void setFull(String full) {
                this.full = full;
            }

            public String getHhmm() {
                return hhmm;
            }

            public void setHhmm(String hhmm) {
                this.hhmm = hhmm;
            }

            public String getDdMMyy() {
                return ddMMyy;
            }

            public void setDdMMyy(String ddMMyy) {
                this.ddMMyy = ddMMyy;
            }

            public String getYyyy_mm_dd() {
                return yyyy_mm_dd;
            }

            public void setYyyy_mm_dd(String yyyy_mm_dd) {
                this.yyyy_mm_dd = yyyy_mm_dd;
            }

            public String getMmdd() {
                return mmdd;
            }

            public void setMmdd(String mmdd) {
                this.mmdd = mmdd;
            }

            public String getYyyy() {
                return yyyy;
            }

            public void setYyyy(String yyyy) {
                this.yyyy = yyyy;
            }

            public String getMd() {
                return md;
            }

            public void setMd(String md) {
                this.md = md;
            }
        }
        /**
         * Repeats the member list of CreateTimeBean field for field but shares no supertype with
         * it. A change to one class must be made in the other by hand to keep the two shapes
         * alike.
         */
        public static class OpenTimeBean {

            /**
             * Same rules as CreateTimeBean.time: a long stored as given and not tied to the
             * strings below.
             */
            private long time;
            private String def;
            private String yyMMddHHmm;
            private String sim;
            private String full;
            private String hhmm;
            private String ddMMyy;
            private String yyyy_mm_dd;
            private String mmdd;
            private String yyyy;
            private String md;

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public String getDef() {
                return def;
            }

            public void setDef(String def) {
                this.def = def;
            }

            public String getYyMMddHHmm() {
                return yyMMddHHmm;
            }

            public void setYyMMddHHmm(String yyMMddHHmm) {
                this.yyMMddHHmm = yyMMddHHmm;
            }

            public String getSim() {
                return sim;
            }

            public void setSim(String sim) {
                this.sim = sim;
            }

            public String getFull() {
                return full;
            }

            public void setFull(String full) {
                this.full = full;
            }

            public String getHhmm() {
                return hhmm;
            }

            public void setHhmm(String hhmm) {
                this.hhmm = hhmm;
            }

            public String getDdMMyy() {
                return ddMMyy;
            }

            public void setDdMMyy(String ddMMyy) {
                this.ddMMyy = ddMMyy;
            }

            public String getYyyy_mm_dd() {
                return yyyy_mm_dd;
            }

            public void setYyyy_mm_dd(String yyyy_mm_dd) {
                this.yyyy_mm_dd = yyyy_mm_dd;
            }

            public String getMmdd() {
                return mmdd;
            }

            public void setMmdd(String mmdd) {
                this.mmdd = mmdd;
            }

            public String getYyyy() {
                return yyyy;
            }

            public void setYyyy(String yyyy) {
                this.yyyy = yyyy;
            }

            public String getMd() {
                return md;
            }

            public void setMd(String md) {
                this.md = md;
            }
        }
        /**
         * Holds two strings, nickname and portrait, each null until set and stored without checks.
         */
        public static class UsersBean {
            private String nickname;
            private String portrait;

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
