/*
 * Holds the master's numeric id, nickname and portrait; it is Serializable and does not extend
 * BaseResult.
 */
package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

/**
 * The user's master (who invited them).
 */
public class MasterInfo implements Serializable {
    /**
     * id is an int here, while CommunicateList.MasterBean keeps the master's id as a String.
     */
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
