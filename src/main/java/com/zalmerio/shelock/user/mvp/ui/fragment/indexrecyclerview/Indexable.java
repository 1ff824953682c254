/*
 * Contract for items that report the section letter they belong to.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview;

public interface Indexable {
    /**
     * 返回当前对象的所属的首字母标识
     */
    String getIndex();
}
