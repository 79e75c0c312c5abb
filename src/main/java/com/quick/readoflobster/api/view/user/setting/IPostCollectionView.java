/*
 * Callbacks deliver a CollectionListResp or a failure signal with no arguments, and separately a
 * BaseResult for deleting an entry from the collection.
 */
package com.quick.readoflobster.api.view.user.setting;

import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.CollectionListResp;

public interface IPostCollectionView {
    void showCollectionList(CollectionListResp result);
    void showDeleteCollection(BaseResult result);

    void showCollectionListError();
}
