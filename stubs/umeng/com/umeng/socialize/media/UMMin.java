// Stand-in for Umeng share's UMMin (com.umeng.umsdk share, not served here): a WeChat mini-program card
// (page URL, thumbnail, title, description, path inside the mini program, the program's original id).
package com.umeng.socialize.media;

public class UMMin {
    private final String mUrl;
    private UMImage mThumb;
    private String mTitle;
    private String mDescription;
    private String mPath;
    private String mUserName;

    public UMMin(String url) {
        mUrl = url;
    }

    /**
     * setThumb.
     */
    public void a(UMImage thumb) {
        mThumb = thumb;
    }

    /**
     * setTitle.
     */
    public void b(String title) {
        mTitle = title;
    }

    /**
     * setDescription.
     */
    public void a(String description) {
        mDescription = description;
    }

    /**
     * setUserName: the mini program's original id.
     */
    public void c(String userName) {
        mUserName = userName;
    }

    /**
     * setPath: the page opened inside the mini program.
     */
    public void d(String path) {
        mPath = path;
    }

    @Override
    public String toString() {
        return "mini program " + mUserName + mPath + " (" + mUrl + ") " + mTitle + ": " + mDescription + ", " + mThumb;
    }
}
