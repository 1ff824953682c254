/*
 * Supplies ScanContract.Model by fetching a ScanQrCodeModel from its provider and passing it to
 * ScanQrCodeModule.provideModel, which returns it unchanged as the contract type. All routes,
 * whether get(), provideModel or proxyProvideModel, end in the same non-null check.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.ScanContract;
import com.zalmerio.sherlock.pro.device.mvp.model.ScanQrCodeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanQrCodeModelFactory implements Factory<ScanContract.Model> {
  private final ScanQrCodeModule module;

  private final Provider<ScanQrCodeModel> modelProvider;

  public ScanQrCodeModelFactory(ScanQrCodeModule module, Provider<ScanQrCodeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ScanContract.Model get() {
    return provideModel(module, modelProvider);
  }

  public static ScanQrCodeModelFactory create(ScanQrCodeModule module,
      Provider<ScanQrCodeModel> modelProvider) {
    return new ScanQrCodeModelFactory(module, modelProvider);
  }

  public static ScanContract.Model proxyProvideModel(ScanQrCodeModule instance,
      ScanQrCodeModel model) {
    // A null from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScanContract.Model provideModel(ScanQrCodeModule instance,
      Provider<ScanQrCodeModel> modelProvider) {
    // The provider is asked again on every call, so this factory holds no model.
    return proxyProvideModel(instance, modelProvider.get());
  }
}
