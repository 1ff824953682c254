// Stand-in for Umeng share's SnsPlatform (com.umeng.umsdk share, not served here): one entry of the share
// board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    /**
     * mKeyword: the entry's keyword (the platform's name, or the keyword given to addButton).
     */
    public final String b;

    public SnsPlatform(String keyword) {
        b = keyword;
    }
}
