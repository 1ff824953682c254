package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

/**
 * What /user/leaseshare returns for a WeChat mini-program share: the fallback web page, the
 * thumbnail, title, description, the page path inside the mini program and its user name.
 */
public class FetchShareUrlResp {

    public String webpageurl;
    public String thumb;
    public String title;
    public String descr;
    public String path;
    public String userName;

    public String getWebpageurl() {
        return webpageurl;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getDescr() {
        return descr;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }
}
