/*
 * Declares no constructor, so all three fields start null until assigned.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class VisitorDelReq {
    public String token;
    public String lock_id;
    public String visitor_ids;
}
