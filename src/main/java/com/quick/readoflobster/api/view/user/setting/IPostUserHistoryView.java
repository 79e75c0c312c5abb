/*
 * Declares one callback, which hands the BaseResult of deleting history to the implementer.
 */
package com.quick.readoflobster.api.view.user.setting;

import com.quick.readoflobster.api.response.BaseResult;

public interface IPostUserHistoryView {
    void showDeleteHistory(BaseResult result);
}
