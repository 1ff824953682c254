/*
 * Intent extra keys that carry a web view's URL and title.
 */
package com.zalmerio.sherlock.commonsdk.constants;

public class WebViewExtras {
    public static final String EXTRA_URL = "web_view_url";
    public static final String EXTRA_TITLE = "web_view_title";
}
