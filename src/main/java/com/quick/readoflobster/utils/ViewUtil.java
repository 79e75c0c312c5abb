package com.quick.readoflobster.utils;

import com.quick.readoflobster.App;

/**
 * Shows a message from code that has no Context at hand: 1 info, 2 success, 3 warning, anything
 * else a plain toast.
 */
public class ViewUtil {

    public static void showMessage(int type, String message) {
        switch (type) {
            case 1:
                ToastUtil.info(App.getContext(), message).show();
                break;
            case 2:
                ToastUtil.success(App.getContext(), message, true).show();
                break;
            case 3:
                ToastUtil.warning(App.getContext(), message).show();
                break;
            default:
                ToastUtil.normal(App.getContext(), message).show();
                break;
        }
    }
}
