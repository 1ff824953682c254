/*
 * Supplies KeyUserContract.Model by obtaining a KeyUserDetailModel from its provider and handing
 * it to KeyUserDetailModule.provideModel, which returns that same object as the contract type. The
 * static create method only wraps the constructor, and get() reaches the null check through
 * provideModel and proxyProvideModel.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.KeyUserContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyUserDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KeyUserDetailModelFactory implements Factory<KeyUserContract.Model> {
  private final KeyUserDetailModule module;

  private final Provider<KeyUserDetailModel> modelProvider;

  public KeyUserDetailModelFactory(
      KeyUserDetailModule module, Provider<KeyUserDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public KeyUserContract.Model get() {
    return provideModel(module, modelProvider);
  }

  public static KeyUserContract.Model provideModel(KeyUserDetailModule module,
      Provider<KeyUserDetailModel> modelProvider) {
    // A new provider lookup happens on every call.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static KeyUserDetailModelFactory create(KeyUserDetailModule module,
      Provider<KeyUserDetailModel> modelProvider) {
    return new KeyUserDetailModelFactory(module, modelProvider);
  }

  public static KeyUserContract.Model proxyProvideModel(KeyUserDetailModule instance,
      KeyUserDetailModel model) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
