// Stand-in for Umeng share's ShareBoardConfig (com.umeng.umsdk share, not served here): how the share board
// looks. The plain board of ShareAction.open is a list, which has neither page indicator nor item
// backgrounds, so these are only kept.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    /**
     * BG_SHAPE_NONE: menu items without a background shape.
     */
    public static final int e = 0;

    private boolean mIndicatorVisible = true;
    private int mMenuItemBackgroundShape = e;

    /**
     * setIndicatorVisibility.
     */
    public ShareBoardConfig d(boolean visible) {
        mIndicatorVisible = visible;
        return this;
    }

    /**
     * setMenuItemBackgroundShape.
     */
    public ShareBoardConfig f(int shape) {
        mMenuItemBackgroundShape = shape;
        return this;
    }
}
