/*
 * Holds six independent boolean flags with a plain getter and setter for each. Nothing links one
 * flag to another or checks them. A new instance reports false for every flag until its setter is
 * called with true, so an unset flag and an explicit false look the same to callers.
 */
package com.quick.readoflobster.api.response.task;

public class TaskResult {

    /**
     * The fields use snake_case names. Each getter is "is" plus the field name, such as
     * isFirst_sign, and each setter is "set" plus the field name.
     */
    private boolean first_flaunt;
    private boolean first_share;
    private boolean first_sign;
    private boolean app_stroe;
    private boolean invite_code;
    private boolean today_sign;

    public boolean isFirst_flaunt() {
        return first_flaunt;
    }

    public void setFirst_flaunt(boolean first_flaunt) {
        this.first_flaunt = first_flaunt;
    }

    public boolean isFirst_share() {
        return first_share;
    }

    public void setFirst_share(boolean first_share) {
        this.first_share = first_share;
    }

    public boolean isFirst_sign() {
        return first_sign;
    }

    public void setFirst_sign(boolean first_sign) {
        this.first_sign = first_sign;
    }

    public boolean isApp_stroe() {
        return app_stroe;
    }

    public void setApp_stroe(boolean app_stroe) {
        this.app_stroe = app_stroe;
    }

    public boolean isInvite_code() {
        return invite_code;
    }

    public void setInvite_code(boolean invite_code) {
        this.invite_code = invite_code;
    }

    public boolean isToday_sign() {
        return today_sign;
    }

    public void setToday_sign(boolean today_sign) {
        this.today_sign = today_sign;
    }
}
