/*
 * Callbacks for a personal screen, each taking one loaded value: a notice count, a menu list, user
 * info, or weekly profit data. showMessageNum has the same signature as in IMainView.
 */
package com.quick.readoflobster.api.view;

import com.quick.readoflobster.api.response.DynamicNoticeBean;
import com.quick.readoflobster.api.response.MenuItem;
import com.quick.readoflobster.api.response.ProfitWeekData;
import com.quick.readoflobster.api.response.UserInfoResp;

import java.util.List;

public interface IMyView {
    void showMessageNum(DynamicNoticeBean data);

    void showMenu(List<MenuItem> menuList);

    void showUserInfo(UserInfoResp userInfoResp);

    void showProfitWeekData(ProfitWeekData data);
}
