/*
 * Pairs a callback that receives a ShareResp with an error callback that takes no arguments.
 */
package com.quick.readoflobster.api.view.user.invite;

import com.quick.readoflobster.api.response.ShareResp;

public interface IShareView {
    void showShareData(ShareResp result);

    void showShareDataError();
}
