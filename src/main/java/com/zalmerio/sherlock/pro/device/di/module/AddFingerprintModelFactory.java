/*
 * Supplies FingerprintAddContract.Model to the injection graph by pulling an AddFingerprintModel
 * from its provider and handing it to AddFingerprintModule.bindModel. get() goes through
 * provideModel and then proxyProvideModel, so every path ends in the same null check.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintAddContract;
import com.zalmerio.sherlock.pro.device.mvp.model.AddFingerprintModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddFingerprintModelFactory implements Factory<FingerprintAddContract.Model> {
  private final AddFingerprintModule module;

  private final Provider<AddFingerprintModel> modelProvider;

  public AddFingerprintModelFactory(AddFingerprintModule module,
      Provider<AddFingerprintModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FingerprintAddContract.Model get() {
    return provideModel(module, modelProvider);
  }

  public static AddFingerprintModelFactory create(AddFingerprintModule module,
      Provider<AddFingerprintModel> modelProvider) {
    return new AddFingerprintModelFactory(module, modelProvider);
  }

  public static FingerprintAddContract.Model proxyProvideModel(AddFingerprintModule instance,
      AddFingerprintModel model) {
    // Throws NullPointerException with this message if bindModel returns null, because the binding
    // is not marked nullable.
    return Preconditions.checkNotNull(instance.bindModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FingerprintAddContract.Model provideModel(AddFingerprintModule instance,
      Provider<AddFingerprintModel> modelProvider) {
    // Asks the provider afresh on each call, so whether the same model comes back depends on that
    // provider.
    return proxyProvideModel(instance, modelProvider.get());
  }
}
