/*
 * Dagger factory that supplies PartsEditContract2.View2 by asking an EditDeviceNameModule for its
 * view. get(), provideInstance and provideView all lead to the module's provideView, and create is
 * a static shortcut for the constructor.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceViewFactory implements Factory<com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract2.View2> {
  private final EditDeviceNameModule module;

  public DeviceViewFactory(EditDeviceNameModule module) {
    this.module = module;
  }

  @Override
  public com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract2.View2 get() {
    return provideInstance(module);
  }

  /**
   * Static entry that lets callers obtain the view without building a factory object.
   */
  public static com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract2.View2 provideInstance(EditDeviceNameModule module) {
    return provideView(module);
  }

  public static DeviceViewFactory create(EditDeviceNameModule module) {
    return new DeviceViewFactory(module);
  }

  /**
   * A null from provideView is not passed on: checkNotNull throws NullPointerException with the
   * message below.
   */
  public static com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract2.View2 provideView(EditDeviceNameModule instance) {
    com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract2.View2 proxyInstance = instance.provideView();
    return Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
