/*
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (the library is not served by any
 * registry): a row that tells a multi-type adapter which layout it takes.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
