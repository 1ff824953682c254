/*
 * Holds a single session string and nothing else.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class EmailActiveResp {

    public String session;
}
