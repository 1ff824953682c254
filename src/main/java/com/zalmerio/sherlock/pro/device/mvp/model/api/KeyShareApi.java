/*
 * Sends a key-share request through the api2 KeyApi interface and composes the result with
 * RxUtils.a(). The caller-built KeyShareReq, including its token, is sent exactly as given.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.KeyShareReq;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.KeyApi;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.goldze.mvvmhabit.utils.RxUtils;

import io.reactivex.Observable;

public class KeyShareApi {

    /**
     * 分享钥匙
     */
    public static Observable<SherlockResponse> shareKey(KeyShareReq req) {
        return ApiClient.getInstance().create2(KeyApi.class)
                .shareKey(req)
                .compose(RxUtils.a());
    }

}
