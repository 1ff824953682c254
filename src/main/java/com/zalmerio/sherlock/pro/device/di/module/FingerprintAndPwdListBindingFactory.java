/*
 * Dagger factory that supplies FingerAndPwdContract.Model. Each get() pulls a
 * FingerprintAndPwdListModel from modelProvider, hands it to the module's bindModel, and
 * null-checks the result before returning it. The static provideInstance and provideBinding repeat
 * that path without a factory object, and create mirrors the constructor.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.FingerAndPwdContract;
import com.zalmerio.sherlock.pro.device.mvp.model.FingerprintAndPwdListModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FingerprintAndPwdListBindingFactory implements Factory<FingerAndPwdContract.Model> {
  private final FingerprintAndPwdListModule module;

  /**
   * Queried on every get(), so whether callers share one model depends on how this provider was
   * built.
   */
  private final Provider<FingerprintAndPwdListModel> modelProvider;

  public FingerprintAndPwdListBindingFactory(FingerprintAndPwdListModule module,
      Provider<FingerprintAndPwdListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FingerAndPwdContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static FingerAndPwdContract.Model provideInstance(FingerprintAndPwdListModule module,
      Provider<FingerprintAndPwdListModel> modelProvider) {
    // Static form of get(), for callers that hold the module and provider but no factory.
    return provideBinding(module, modelProvider.get());
  }

  public static FingerprintAndPwdListBindingFactory create(FingerprintAndPwdListModule module,
      javax.inject.Provider<FingerprintAndPwdListModel> modelProvider) {
    return new FingerprintAndPwdListBindingFactory(module, modelProvider);
  }

  public static FingerAndPwdContract.Model provideBinding(FingerprintAndPwdListModule instance,
      FingerprintAndPwdListModel model) {
    // bindModel returns its argument, so a null here means the provider gave null; checkNotNull
    // then throws NullPointerException.
    FingerAndPwdContract.Model proxyInstance = instance.bindModel(model);
    return Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
