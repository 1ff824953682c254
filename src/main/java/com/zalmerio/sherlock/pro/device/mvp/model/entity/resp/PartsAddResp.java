/*
 * Holds one secret_data string, which is null until assigned.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class PartsAddResp {
    public String secret_data;
}
