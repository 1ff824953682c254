// Stand-in for Umeng share's SnsPlatform (com.umeng.umsdk share, not served here), under the obfuscated
// name `e` the project calls: one entry of the share board.
package com.umeng.socialize.shareboard;

public class e {
    /**
     * mKeyword: the entry's keyword (the platform's name, or the keyword given to addButton).
     */
    public final String b;

    public e(String keyword) {
        b = keyword;
    }
}
