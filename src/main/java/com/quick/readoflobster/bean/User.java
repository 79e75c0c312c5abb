/*
 * Holds the user's account fields as a plain record with direct getters and setters, including the
 * password as a plain string.
 */
package com.quick.readoflobster.bean;

import java.io.Serializable;

/**
 * The logged-in user as the app keeps it (AppContext.user, saved as JSON in the preferences).
 */
public class User implements Serializable {
    private int id;
    private String uid;
    private String mob;
    private String password;
    private String pic;
    private String nickname;
    private String gender;

    /**
     * The empty constructor leaves id at 0 and every string null, for code that fills the user
     * through setters or from JSON.
     */
    public User() {
    }

    /**
     * The six-argument constructor sets everything except uid, which stays null until setUid is
     * called. id and uid are separate fields, an int and a string.
     */
    public User(int id, String mob, String password, String pic, String nickname, String gender) {
        this.id = id;
        this.mob = mob;
        this.password = password;
        this.pic = pic;
        this.nickname = nickname;
        this.gender = gender;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMob() {
        return mob;
    }

    public void setMob(String mob) {
        this.mob = mob;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
