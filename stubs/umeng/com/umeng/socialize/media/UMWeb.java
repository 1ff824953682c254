// Stand-in for Umeng share's UMWeb (com.umeng.umsdk share, not served here): a web page to share (URL,
// title, description, thumbnail).
package com.umeng.socialize.media;

public class UMWeb {
    private final String mUrl;
    private String mTitle;
    private String mDescription;
    private UMImage mThumb;

    public UMWeb(String url) {
        mUrl = url;
    }

    /**
     * setTitle.
     */
    public void a(String title) {
        mTitle = title;
    }

    /**
     * setDescription: the text shared with the link.
     */
    public void b(String description) {
        mDescription = description;
    }

    /**
     * setThumb.
     */
    public void a(UMImage thumb) {
        mThumb = thumb;
    }

    @Override
    public String toString() {
        return "web " + mUrl + " " + mTitle + ": " + mDescription + ", " + mThumb;
    }
}
