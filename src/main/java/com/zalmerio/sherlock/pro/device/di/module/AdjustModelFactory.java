/*
 * Dagger factory that supplies CheckDialogContract.Model. It pulls a DeviceAdjustModel from its
 * provider and hands it to AdjustModule.provideModel. get delegates to provideFromProvider, which
 * resolves the model and calls provide; the static create builds the factory from a module and a
 * provider.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.CheckDialogContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceAdjustModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdjustModelFactory implements Factory<CheckDialogContract.Model> {
  private final AdjustModule module;

  /**
   * Read on each get call, so the factory itself keeps no model between calls.
   */
  private final Provider<DeviceAdjustModel> modelProvider;

  public AdjustModelFactory(
      AdjustModule module,
      Provider<DeviceAdjustModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CheckDialogContract.Model get() {
    return provideFromProvider(module, modelProvider);
  }

  public static CheckDialogContract.Model provideFromProvider(
      AdjustModule module,
      Provider<DeviceAdjustModel> modelProvider) {
    return provide(module, modelProvider.get());
  }

  public static AdjustModelFactory create(
      AdjustModule module,
      Provider<DeviceAdjustModel> modelProvider) {
    return new AdjustModelFactory(module, modelProvider);
  }

  public static CheckDialogContract.Model provide(AdjustModule instance, DeviceAdjustModel model) {
    // AdjustModule.provideModel returns its argument, so this check fails only if the provider
    // gave null.
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
