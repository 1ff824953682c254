/*
 * Has no constructor, so token, lock_id and auth_key stay null until they are assigned.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class DevicePostKeyReq {

    public String token;
    public String lock_id;
    public String auth_key;

}
