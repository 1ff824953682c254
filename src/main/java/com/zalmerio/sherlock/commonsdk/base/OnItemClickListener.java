/*
 * Single-method callback receiving the clicked item, typed by T.
 */
package com.zalmerio.sherlock.commonsdk.base;

public interface OnItemClickListener<T> {
    void onItemClicked(T item);
}
