/*
 * Dagger factory that supplies EmptyContract.Model. It takes a DeviceGuideModel from its provider
 * and passes it to GuideModule.provideModel. get, provideFromProvider and provide form one chain,
 * and create builds the factory from a module and a provider.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.EmptyContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceGuideModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GuideModelFactory implements Factory<EmptyContract.Model> {
  private final GuideModule module;

  /**
   * Asked for a model on every get, so reuse depends on that provider's scope.
   */
  private final Provider<DeviceGuideModel> modelProvider;

  public GuideModelFactory(GuideModule module, Provider<DeviceGuideModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public EmptyContract.Model get() {
    return provideFromProvider(module, modelProvider);
  }

  public static EmptyContract.Model provideFromProvider(
      GuideModule module,
      Provider<DeviceGuideModel> modelProvider) {
    return provide(module, modelProvider.get());
  }

  public static GuideModelFactory create(
      GuideModule module,
      Provider<DeviceGuideModel> modelProvider) {
    return new GuideModelFactory(module, modelProvider);
  }

  public static EmptyContract.Model provide(GuideModule instance, DeviceGuideModel model) {
    // GuideModule.provideModel returns its argument, so a null model from the provider throws
    // NullPointerException here.
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
