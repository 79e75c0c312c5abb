/*
 * Holds two int counters and an optional OccupiedBean with the details of one occupied entry.
 * OccupiedBean is a static nested class, so it can be created without an outer LuckyBagResult, and
 * each of its fields has a plain getter and setter.
 */
package com.quick.readoflobster.api.response;

public class LuckyBagResult {

    private int lack_count;
    private int reach_count;
    /**
     * Null until set, so callers need a null check before calling getOccupied().getId() or any
     * other member.
     */
    private OccupiedBean occupied;

    public int getLack_count() {
        return lack_count;
    }

    public void setLack_count(int lack_count) {
        this.lack_count = lack_count;
    }

    public int getReach_count() {
        return reach_count;
    }

    public void setReach_count(int reach_count) {
        this.reach_count = reach_count;
    }

    public OccupiedBean getOccupied() {
        return occupied;
    }

    public void setOccupied(OccupiedBean occupied) {
        this.occupied = occupied;
    }

    public static class OccupiedBean {

        /**
         * The ints here read 0 when unset, so an id of 0 can mean that no value was given.
         */
        private int id;
        private int users;
        /**
         * No rule ties current_amount to full_amount. For 45 of 150, 45 * 100 / 150 gives 30
         * percent, but dividing first gives 45 / 150 = 0. A full_amount of 0 makes integer
         * division throw ArithmeticException.
         */
        private int current_amount;
        private int full_amount;
        /**
         * Shares its name with the outer field occupied, which is an OccupiedBean; inside this
         * class the name means the boolean.
         */
        private boolean occupied;
        /**
         * schedule is a separate string and is not derived from the two amounts, so it can
         * disagree with them.
         */
        private String schedule;
        private String digest;
        /**
         * Can be passed straight to new java.util.Date(create_time); a value of 90000 is 90
         * seconds after the epoch.
         */
        private long create_time;//占用时间，毫秒

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUsers() {
            return users;
        }

        public void setUsers(int users) {
            this.users = users;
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

        public boolean isOccupied() {
            return occupied;
        }

        public void setOccupied(boolean occupied) {
            this.occupied = occupied;
        }

        public String getSchedule() {
            return schedule;
        }

        public void setSchedule(String schedule) {
            this.schedule = schedule;
        }

        public String getDigest() {
            return digest;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
    }
}
