/*
 * Describes a user-related change either as a status string, optionally with a User, or as an
 * openTimer flag. The constructor used decides which fields are filled, and the others keep their
 * defaults of null or false.
 */
package com.quick.readoflobster.ui.event;

import com.quick.readoflobster.bean.User;

public class UserViewChangeEvent {

    public static final boolean RADIO_ISPLAY = true;
    public static final String UPDATE_INFO = "updateInfo";                    //编辑个人资料
    public static final String UPDATE_PASSWORD = "updatePassword";            //修改密码
    public static final String LOGINED = "logined";                           //登录成功
    public static final String EXIT_LOGIN = "exitLogin";                      //退出登录
    public static final String LOGIN_CANCEL = "loginCancel";                  //登录取消
    public static final String MESSAGE_NUM_UPDATE = "messageNumUpdate";        // 未读消息数
    public static final String WECHAT_LOGIN_SUCCESS = "wechatLoginSuccess";    //微信登录成功
    public static final String TASK_UPDETE = "taskUpdate";
    /**
     * Null when the event is built through the boolean constructor; the string constructors store
     * whatever status they are given.
     */
    private String status;
    private  User mUser;
    private boolean openTimer;

    public boolean isOpenTimer() {
        return openTimer;
    }

    public void setOpenTimer(boolean openTimer) {
        this.openTimer = openTimer;
    }

    /**
     * Leaves status and user null, so a reader checking getStatus must handle null.
     */
    public UserViewChangeEvent(boolean openTimer) {
        this.openTimer = openTimer;
    }

    public UserViewChangeEvent(String status, User user) {
        this.status = status;
        this.mUser = user;
    }

    /**
     * Leaves the user null, so getUser returns null for events built this way.
     */
    public UserViewChangeEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User mUser) {
        this.mUser = mUser;
    }
}
