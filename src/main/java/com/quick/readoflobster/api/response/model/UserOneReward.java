/*
 * Holds five int reward counters, each with a plain getter and setter and no link between them.
 */
package com.quick.readoflobster.api.response.model;

public class UserOneReward {
    /**
     * All five are primitive ints, so an absent value reads as 0 and cannot be told apart from a
     * real zero.
     */
    private int appstore;
    private int users;
    private int register;
    private int invite_code;
    private int study_answer;


    public int getUsers() {
        return users;
    }

    public void setUsers(int users) {
        this.users = users;
    }

    public int getRegister() {
        return register;
    }

    public void setRegister(int register) {
        this.register = register;
    }

    public int getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(int invite_code) {
        this.invite_code = invite_code;
    }

    public int getStudy_answer() {
        return study_answer;
    }

    public void setStudy_answer(int study_answer) {
        this.study_answer = study_answer;
    }

    public int getAppstore() {
        return appstore;
    }

    public void setAppstore(int appstore) {
        this.appstore = appstore;
    }
}
