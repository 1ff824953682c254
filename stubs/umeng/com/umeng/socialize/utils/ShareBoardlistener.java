// Stand-in for Umeng share's ShareBoardlistener (com.umeng.umsdk share, not served here): told which
// share board entry was tapped.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {

    /**
     * onclick: share_media is the entry's platform, null for an entry added with addButton.
     */
    void a(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
}
