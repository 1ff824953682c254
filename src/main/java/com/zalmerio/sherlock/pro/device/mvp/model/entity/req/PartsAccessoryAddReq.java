/*
 * Carries the five strings for adding an accessory entry, all set together by the one constructor
 * and kept in public, mutable fields with no checks.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class PartsAccessoryAddReq {
    public String token;
    public String accessory_id;
    public String name;
    public String hardware_index;
    public String category;

    public PartsAccessoryAddReq(String token, String accessory_id, String name, String hardware_index, String category) {
        this.token = token;
        this.accessory_id = accessory_id;
        this.name = name;
        this.hardware_index = hardware_index;
        this.category = category;
    }
}
