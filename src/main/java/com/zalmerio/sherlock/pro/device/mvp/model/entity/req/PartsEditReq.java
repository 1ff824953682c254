/*
 * Only token and accessory_id are set on construction; name, battery_status and fw_version stay
 * null until a caller assigns them directly.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class PartsEditReq {
    public String token;
    public String accessory_id;
    public String name;
    public String battery_status;
    public String fw_version;

    public PartsEditReq(String token, String accessory_id) {
        this.token = token;
        this.accessory_id = accessory_id;
    }
}
