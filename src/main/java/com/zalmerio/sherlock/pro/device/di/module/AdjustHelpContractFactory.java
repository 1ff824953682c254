/*
 * Dagger factory that supplies BaseDeviceContract.Model. It takes a DeviceAdjustHelpModel from its
 * provider and passes it to DeviceAdjustHelpModule.provideDeviceAdjustHelpModel. get,
 * provideFromProvider and provide form one chain, and the static forms give the same result
 * without building a factory.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.BaseDeviceContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceAdjustHelpModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdjustHelpContractFactory implements Factory<BaseDeviceContract.Model> {
  private final DeviceAdjustHelpModule module;

  /**
   * Queried on every get, so whether each call yields a new model depends on how this provider is
   * scoped.
   */
  private final Provider<DeviceAdjustHelpModel> modelProvider;

  public AdjustHelpContractFactory(
      DeviceAdjustHelpModule module,
      Provider<DeviceAdjustHelpModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public BaseDeviceContract.Model get() {
    return provideFromProvider(module, modelProvider);
  }

  public static BaseDeviceContract.Model provideFromProvider(
      DeviceAdjustHelpModule module,
      Provider<DeviceAdjustHelpModel> modelProvider) {
    // The model is fetched before the module is asked, so a failing provider fails before the
    // module method runs.
    return provide(module, modelProvider.get());
  }

  public static AdjustHelpContractFactory create(
      DeviceAdjustHelpModule module,
      Provider<DeviceAdjustHelpModel> modelProvider) {
    return new AdjustHelpContractFactory(module, modelProvider);
  }

  public static BaseDeviceContract.Model provide(
      DeviceAdjustHelpModule instance, DeviceAdjustHelpModel model) {
    // A null result from the module method throws NullPointerException with this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideDeviceAdjustHelpModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
