/*
 * Holds an accessory_id and its auth_key as public strings.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class PartsActiveResp {
    public String accessory_id;
    public String auth_key;
}
