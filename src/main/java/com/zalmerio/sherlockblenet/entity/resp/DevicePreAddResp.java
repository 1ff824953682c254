/*
 * Response holder for a single secret_data string; the field is declared after its accessors.
 */
package com.zalmerio.sherlockblenet.entity.resp;

public class DevicePreAddResp {
    public String getSecret_data() {
        return secret_data;
    }

    public void setSecret_data(String secret_data) {
        this.secret_data = secret_data;
    }

    private String secret_data;
}
