/*
 * Requests runtime permissions on behalf of a subclass and reports the outcome through a
 * CheckPermissionsListener. requestPermissions first checks which of the given permissions are not
 * yet granted; if none are missing it calls onGranted at once, otherwise it asks the system. The
 * system's answer arrives in this activity's onRequestPermissionsResult, which uses the listener
 * stored by the last requestPermissions call. Subclasses supply the real layout and views by
 * overriding getLayoutId and setupViews.
 */
package com.quick.readoflobster.ui.activity.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.quick.readoflobster.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckPermissionsActivity extends BaseActivity {

    /**
     * 需要请求的权限Manifest.permission.***
     */
    protected final String[] neededPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * 请求码
     */
    private static final int REQUEST_CODE = 2333;

    /**
     * 权限回调的接口
     */
    private CheckPermissionsListener mListener;


    /**
     * @param activity    上下文
     * @param permissions 需要检查的权限
     * @param listener    授权回调
     */
    public void requestPermissions(Activity activity, String[] permissions, CheckPermissionsListener listener) {
        if (activity == null) {
            return;
        }
        // The listener is stored before asking because the system result arrives later, in
        // onRequestPermissionsResult, which reads this field.
        mListener = listener;
        //检查未被授权的权限
        List<String> needPermissions = findDeniedPermissions(activity, permissions);

        //需要授权
        if (!needPermissions.isEmpty()) {
            // The request is made on this activity, not on the passed one, so this instance
            // receives the callback.
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        } else {
            listener.onGranted();
        }
    }


    /**
     * 获取权限集中需要申请授权的权限
     */
    private List<String> findDeniedPermissions(Activity activity, String... permission) {
        // Keeps the input order; an empty input gives an empty list, which makes
        // requestPermissions call onGranted directly.
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String per : permission) {
            if (ActivityCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(per);
            }
        }
        return needRequestPermissionList;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        if (requestCode == REQUEST_CODE) {
            List<String> deniedPermissionList = new ArrayList<>();//被拒绝的权限名称
            int i = 0;
            // Grant results line up by index with the permission names, e.g. names [FINE, COARSE,
            // WRITE] with results [GRANTED, DENIED, DENIED] give a denied list of [COARSE, WRITE].
            for (int len = paramArrayOfInt.length; i < len; i++) {
                if (paramArrayOfInt[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionList.add(permissions[i]);
                }
            }

            // A single refusal is enough to report onDenied; onGranted is reported only when every
            // returned result is granted.
            if (deniedPermissionList.size() > 0) {
                mListener.onDenied(deniedPermissionList);

            } else {
                mListener.onGranted();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 and leaves setupViews empty; CityPickerActivity overrides both with its own
        // layout and setup.
        return 0;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

    }
}
