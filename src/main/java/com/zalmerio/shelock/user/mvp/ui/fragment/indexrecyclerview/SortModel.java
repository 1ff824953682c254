/*
 * Base for sortable list items: a section letter plus a spell token.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview;

public class SortModel {
    public String sortLetters;  //显示拼音的首字母
    public SortToken sortToken = new SortToken();
}
