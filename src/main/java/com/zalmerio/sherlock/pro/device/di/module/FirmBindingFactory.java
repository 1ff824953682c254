/*
 * Dagger factory that supplies FirmwareUpdateContract.Model: get() fetches a FirmModel from
 * modelProvider, passes it through FirmModule.bindModel, and fails fast on null. The static
 * methods run the same steps for callers holding only the module and provider.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.FirmwareUpdateContract;
import com.zalmerio.sherlock.pro.device.mvp.model.FirmModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirmBindingFactory implements Factory<FirmwareUpdateContract.Model> {
  private final FirmModule module;

  /**
   * Asked anew on each get(); this factory keeps no copy of the model.
   */
  private final Provider<FirmModel> modelProvider;

  public FirmBindingFactory(FirmModule module, Provider<FirmModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FirmwareUpdateContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static FirmwareUpdateContract.Model provideInstance(FirmModule module,
      Provider<FirmModel> modelProvider) {
    return provideBinding(module, modelProvider.get());
  }

  public static FirmBindingFactory create(FirmModule module,
      javax.inject.Provider<FirmModel> modelProvider) {
    return new FirmBindingFactory(module, modelProvider);
  }

  public static FirmwareUpdateContract.Model provideBinding(FirmModule instance,
      FirmModel model) {
    // bindModel hands back its argument, so the null check effectively tests the provider's
    // output.
    FirmwareUpdateContract.Model proxyInstance = instance.bindModel(model);
    return Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
