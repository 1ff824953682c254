/*
 * Holds one accessory entry, identified by ap_id and accessory_id, with all values as strings.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

import com.google.gson.annotations.SerializedName;

public class PartsAccessoryListResp {
    public String ap_id;
    public String accessory_id;
    public String create_time;
    public String update_time;
    public String name;
    public String hardware_index;
    public String category;
    /**
     * Gson reads the "flag" key into flagX, so the Java name can differ from the wire key.
     */
    @SerializedName(value = "flag")
    public String flagX;
}
