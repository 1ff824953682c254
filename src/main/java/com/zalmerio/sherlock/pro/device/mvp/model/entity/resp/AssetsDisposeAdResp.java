/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class AssetsDisposeAdResp {
}
