/*
 * Describes one fan-count package: an id, a name, fan and profit counts, display text and a claim
 * status, with toStatusString turning that status into button text.
 */
package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

/**
 * 排行榜 粉丝数量MOdel
 */
public class FansPackageConfig implements Serializable{
    /**
     * A fixed serialVersionUID keeps serialized forms readable across class edits that Java
     * serialization treats as compatible.
     */
    private static final long serialVersionUID = 7967322739372191035L;

    private int id;
    private String name;
    private Long fans_num;
    private Long profit_num;// 粉丝所赚米豆

    private String value_field;//用于粉丝值展示

    private String status;//already：已领取  ok：可以领取  其余为未达成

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

    public Long getFans_num() {
        return fans_num;
    }

    public void setFans_num(Long fans_num) {
        this.fans_num = fans_num;
    }

    public Long getProfit_num() {
        return profit_num;
    }

    public void setProfit_num(Long profit_num) {
        this.profit_num = profit_num;
    }

    public String getValue_field() {
        return value_field;
    }

    public void setValue_field(String value_field) {
        this.value_field = value_field;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Compares with "already".equals(status), so a null status does not throw and falls through to
     * 未达成; the match is exact and case-sensitive, so "OK" or "ready" also yield 未达成.
     */
    public String toStatusString() {
        if ("already".equals(status)) {
            return "已领取";
        } else if ("ok".equals(status)) {
            return "领取";
        } else {
            return "未达成";
        }
    }
}
