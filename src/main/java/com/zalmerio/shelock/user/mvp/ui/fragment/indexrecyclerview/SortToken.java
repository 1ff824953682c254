package com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview;

/**
 * Initials and full spelling derived from a display name.
 */
public class SortToken {
    /**
     * 简拼
     */
    public String simpleSpell = "";
    /**
     * 全拼
     */
    public String wholeSpell = "";
    public String chName = "";
}
