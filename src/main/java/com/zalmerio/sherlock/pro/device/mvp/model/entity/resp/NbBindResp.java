/*
 * Holds a single lock_id string, which is null until assigned.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class NbBindResp {

    public String lock_id;
}
