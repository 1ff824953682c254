/*
 * Gives every model that implements it a default requestWithParams, which sends the uri and
 * parameter map through DeviceApi.confirmDevice and subscribes to the result, so callers need no
 * subscription code of their own.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.api.DeviceApi;
import com.jess.arms.mvp.IModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public interface SherlockRequestModel extends IModel {

  default void requestWithParams(String uri, Map<String, Object> params) {
    // Fire-and-forget: both the result and any error are ignored.
    DeviceApi.confirmDevice(uri, params).subscribe(new Consumer<SherlockResponse>() {
      @Override
      public void accept(SherlockResponse s) throws Exception {
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
      }
    });
  }
}
