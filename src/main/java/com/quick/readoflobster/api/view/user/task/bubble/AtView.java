/*
 * Single callback that hands a view a dynamic list response along with an int type.
 */
package com.quick.readoflobster.api.view.user.task.bubble;

import com.quick.readoflobster.bean.bubble.DynamicAllResp;

public interface AtView {
    void showBubbleDynamicById(DynamicAllResp resp,int type);
}
