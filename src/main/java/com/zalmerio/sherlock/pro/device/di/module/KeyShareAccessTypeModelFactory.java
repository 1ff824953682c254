/*
 * Supplies PlaceholderContract.Model by taking a KeyShareAccessTypeTimeModel from its provider and
 * passing it through KeyShareAccessTypeModule.provideModel, which returns that same object typed
 * as the contract. get() leads to provideModel and then proxyProvideModel, which is the only
 * route, and that route ends in a non-null check.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.PlaceholderContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyShareAccessTypeTimeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KeyShareAccessTypeModelFactory implements Factory<PlaceholderContract.Model> {
  private final KeyShareAccessTypeModule module;

  private final Provider<KeyShareAccessTypeTimeModel> modelProvider;

  public KeyShareAccessTypeModelFactory(
      KeyShareAccessTypeModule module, Provider<KeyShareAccessTypeTimeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PlaceholderContract.Model get() {
    return provideModel(module, modelProvider);
  }

  public static PlaceholderContract.Model provideModel(KeyShareAccessTypeModule module,
      Provider<KeyShareAccessTypeTimeModel> modelProvider) {
    // modelProvider.get() runs once per call, so whether the model is fresh or shared depends
    // entirely on that provider.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static KeyShareAccessTypeModelFactory create(KeyShareAccessTypeModule module,
      Provider<KeyShareAccessTypeTimeModel> modelProvider) {
    return new KeyShareAccessTypeModelFactory(module, modelProvider);
  }

  public static PlaceholderContract.Model proxyProvideModel(KeyShareAccessTypeModule instance,
      KeyShareAccessTypeTimeModel model) {
    // A null from provideModel raises NullPointerException here instead of being handed on.
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
