package com.quick.readoflobster.ui.activity.location;

import java.util.List;

/**
 * 权限回调的接口
 */
public interface CheckPermissionsListener {

    /**
     * 授权成功的回调
     */
    public void onGranted();

    /**
     * 授权失败的回调
     *
     * @param deniedPermissions 没有授权成功的权限集合
     */
    public void onDenied(List<String> deniedPermissions);

}
