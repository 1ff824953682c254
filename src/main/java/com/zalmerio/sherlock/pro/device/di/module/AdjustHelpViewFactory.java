/*
 * Dagger factory that supplies BaseDeviceContract.View2 by calling
 * DeviceAdjustHelpModule.provideDeviceAdjustHelpView. get passes through proxyProvide to provide,
 * so all three paths give the same result.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.BaseDeviceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdjustHelpViewFactory implements Factory<BaseDeviceContract.View2> {
  private final DeviceAdjustHelpModule module;

  public AdjustHelpViewFactory(DeviceAdjustHelpModule module) {
    this.module = module;
  }

  @Override
  public BaseDeviceContract.View2 get() {
    return proxyProvide(module);
  }

  public static BaseDeviceContract.View2 proxyProvide(DeviceAdjustHelpModule instance) {
    return provide(instance);
  }

  public static AdjustHelpViewFactory create(DeviceAdjustHelpModule module) {
    return new AdjustHelpViewFactory(module);
  }

  public static BaseDeviceContract.View2 provide(DeviceAdjustHelpModule instance) {
    // A null view from the module is rejected with a NullPointerException rather than handed on.
    return Preconditions.checkNotNull(
        instance.provideDeviceAdjustHelpView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
