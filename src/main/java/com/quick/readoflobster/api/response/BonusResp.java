/*
 * Holds a picture string, a nickname, five integer counters and a list of FansPackageConfig
 * entries, and does not extend BaseResult. Each value has a getter and setter that store or return
 * it unchanged.
 */
package com.quick.readoflobster.api.response;

import com.quick.readoflobster.api.response.model.FansPackageConfig;

import java.util.List;

public class BonusResp {
    private String pic;
    private String nickname;

    /**
     * The five int fields read 0 when never set, so a 0 cannot tell an unset counter from a real
     * zero.
     */
    private int fans_num;
    private int all;
    private int fans_active;
    private int fans_commission;
    private int fans_package;
    /**
     * The list is package-private rather than private, so classes in this package can read or
     * replace it without going through getList or setList; it is null until assigned.
     */
    List<FansPackageConfig> list;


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

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getFans_active() {
        return fans_active;
    }

    public void setFans_active(int fans_active) {
        this.fans_active = fans_active;
    }

    public int getFans_commission() {
        return fans_commission;
    }

    public void setFans_commission(int fans_commission) {
        this.fans_commission = fans_commission;
    }

    public int getFans_package() {
        return fans_package;
    }

    public void setFans_package(int fans_package) {
        this.fans_package = fans_package;
    }

    public List<FansPackageConfig> getList() {
        return list;
    }

    public void setList(List<FansPackageConfig> list) {
        this.list = list;
    }
}
