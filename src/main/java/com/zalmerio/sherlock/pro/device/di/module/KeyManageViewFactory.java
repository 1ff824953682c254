/*
 * Dagger factory that supplies DevicePermissionContract.View2 by reading it from
 * KeyManageModule.getView; the instance method get() and the static provideInstance and
 * provideView reach the same call.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DevicePermissionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyManageViewFactory implements Factory<DevicePermissionContract.View2> {
  private final KeyManageModule module;

  public KeyManageViewFactory(KeyManageModule module) {
    this.module = module;
  }

  @Override
  public DevicePermissionContract.View2 get() {
    return provideInstance(module);
  }

  public static DevicePermissionContract.View2 provideInstance(KeyManageModule module) {
    return provideView(module);
  }

  public static KeyManageViewFactory create(KeyManageModule module) {
    return new KeyManageViewFactory(module);
  }

  public static DevicePermissionContract.View2 provideView(KeyManageModule instance) {
    // The module hands back its constructor argument; a null there makes checkNotNull throw
    // NullPointerException with the message below.
    DevicePermissionContract.View2 proxyInstance = instance.getView();
    return Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
