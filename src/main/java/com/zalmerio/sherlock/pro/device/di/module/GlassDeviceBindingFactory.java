/*
 * Works with GlassDeviceBindModule and a provider of GlassDeviceBindModel to produce
 * DeviceSearchCountdownContract.Model. The instance method get() and the static provideInstance
 * both read the provider at call time, then defer to provideBinding, which calls the module and
 * refuses a null result. create is equivalent to calling the constructor.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSearchCountdownContract;
import com.zalmerio.sherlock.pro.device.mvp.model.GlassDeviceBindModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DeviceSearchCountdownContract.Model by fetching a GlassDeviceBindModel and passing it through
 * bindModel.
 */
public final class GlassDeviceBindingFactory implements Factory<DeviceSearchCountdownContract.Model> {
  private final GlassDeviceBindModule module;

  /**
   * Read once per get(); repeated calls return distinct models only if this provider creates them.
   */
  private final Provider<GlassDeviceBindModel> modelProvider;

  public GlassDeviceBindingFactory(GlassDeviceBindModule module,
      Provider<GlassDeviceBindModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DeviceSearchCountdownContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static DeviceSearchCountdownContract.Model provideInstance(GlassDeviceBindModule module,
      Provider<GlassDeviceBindModel> modelProvider) {
    return provideBinding(module, modelProvider.get());
  }

  public static GlassDeviceBindingFactory create(GlassDeviceBindModule module,
      javax.inject.Provider<GlassDeviceBindModel> modelProvider) {
    return new GlassDeviceBindingFactory(module, modelProvider);
  }

  public static DeviceSearchCountdownContract.Model provideBinding(GlassDeviceBindModule instance,
      GlassDeviceBindModel model) {
    // Because bindModel returns its parameter, a null from modelProvider surfaces here as a
    // NullPointerException with the message below.
    DeviceSearchCountdownContract.Model proxyInstance = instance.bindModel(model);
    return Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
