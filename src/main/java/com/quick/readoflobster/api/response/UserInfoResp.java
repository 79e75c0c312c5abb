/*
 * Extends LoginResp with invite codes, profit, master and bound-wechat objects and a conversion
 * rate; getters return the stored values without defaults.
 */
package com.quick.readoflobster.api.response;

import com.quick.readoflobster.api.response.model.MasterInfo;
import com.quick.readoflobster.api.response.model.UserBindWechat;
import com.quick.readoflobster.api.response.model.UserProfit;

/**
 * 用户资料响应
 */
public class UserInfoResp extends LoginResp {
    /**
     * Kept apart from invite_code below; each has its own setter, and nothing here copies one into
     * the other.
     */
    private String submit_invite_code;
    private String invite_code;//	邀请码
    private UserProfit profit;
    private MasterInfo master;// 师傅信息
    private UserBindWechat wechat;// 绑定微信信息
    /**
     * Primitive double, so it reads 0.0 when never set; dividing by it then gives Infinity or NaN
     * rather than an exception.
     */
    private double convert_cash;// 兑换比率

    public UserBindWechat getWechat() {
        return wechat;
    }

    public void setWechat(UserBindWechat wechat) {
        this.wechat = wechat;
    }

    public double getConvert_cash() {
        return convert_cash;
    }

    public void setConvert_cash(double convert_cash) {
        this.convert_cash = convert_cash;
    }

    public String getSubmit_invite_code() {
        return submit_invite_code;
    }

    public void setSubmit_invite_code(String submit_invite_code) {
        this.submit_invite_code = submit_invite_code;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public UserProfit getProfit() {
        return profit;
    }

    public void setProfit(UserProfit profit) {
        this.profit = profit;
    }

    public MasterInfo getMaster() {
        return master;
    }

    public void setMaster(MasterInfo master) {
        this.master = master;
    }
}
