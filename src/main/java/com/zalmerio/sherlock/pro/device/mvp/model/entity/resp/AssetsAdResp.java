package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

/**
 * The current campaign of /assets/ad: its picture, the detail page, and for the open-app kind
 * the app to open. activity holds an AdActivityType code.
 */
public class AssetsAdResp {

    public String ad_id;
    public int activity;
    public String pic;
    public String detail;
    public String app_name;
    public String app_android_url;

    public String getAd_id() {
        return ad_id;
    }

    public int getActivity() {
        return activity;
    }

    public String getPic() {
        return pic;
    }

    public String getDetail() {
        return detail;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_android_url() {
        return app_android_url;
    }
}
