// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.umsdk share, not served here): the share targets the
// project names, with the label the share board shows for each.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("WeChat"),
    WEIXIN_CIRCLE("WeChat Moments");

    private final String mShowWord;

    SHARE_MEDIA(String showWord) {
        mShowWord = showWord;
    }

    @Override
    public String toString() {
        return mShowWord;
    }
}
