/*
 * Body for shareKey, with eleven public String fields and no constructor. Every field, token
 * included, is null until the caller assigns it.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class KeyShareReq {

    public String token;//登录的用户 Token
    public String project_id;
    public String lock_ids;
    public String mobiles;
    public String c_code;
    public String name;
    public String identity;
    public String access_type;
    public String rules;
    public String offline;
    public String notify;
}
