/*
 * Dagger factory that supplies DeviceSearchCountdownContract.View2 by reading it from
 * GlassDeviceBindModule; the instance method get() and the static provideInstance and provideView
 * lead to the same module call.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSearchCountdownContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlassDeviceViewFactory implements Factory<DeviceSearchCountdownContract.View2> {
  /**
   * The only state; the view is fetched from this module on every get().
   */
  private final GlassDeviceBindModule module;

  public GlassDeviceViewFactory(GlassDeviceBindModule module) {
    this.module = module;
  }

  @Override
  public DeviceSearchCountdownContract.View2 get() {
    return provideInstance(module);
  }

  public static DeviceSearchCountdownContract.View2 provideInstance(GlassDeviceBindModule module) {
    return provideView(module);
  }

  public static GlassDeviceViewFactory create(GlassDeviceBindModule module) {
    return new GlassDeviceViewFactory(module);
  }

  public static DeviceSearchCountdownContract.View2 provideView(GlassDeviceBindModule instance) {
    // Yields the object passed to the module's constructor; if that was null, the next line throws
    // NullPointerException.
    DeviceSearchCountdownContract.View2 proxyInstance = instance.getView();
    return Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
