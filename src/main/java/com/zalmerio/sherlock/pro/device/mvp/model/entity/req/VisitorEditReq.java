/*
 * Declares no constructor; every field, including visitor_status, offline and notify, is null
 * until set.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class VisitorEditReq {
    public String token;
    public String lock_id;
    public String visitor_id;
    public String visitor_alias;
    public String visitor_status;
    public String offline;
    public String notify;
}
