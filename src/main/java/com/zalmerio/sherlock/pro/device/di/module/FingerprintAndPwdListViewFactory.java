/*
 * Dagger factory that supplies FingerAndPwdContract.View2 straight from
 * FingerprintAndPwdListModule.getView. No other dependency is involved, so get(), provideInstance
 * and provideView end in the same module call.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.FingerAndPwdContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FingerprintAndPwdListViewFactory implements Factory<FingerAndPwdContract.View2> {
  private final FingerprintAndPwdListModule module;

  public FingerprintAndPwdListViewFactory(FingerprintAndPwdListModule module) {
    this.module = module;
  }

  @Override
  public FingerAndPwdContract.View2 get() {
    return provideInstance(module);
  }

  public static FingerAndPwdContract.View2 provideInstance(FingerprintAndPwdListModule module) {
    return provideView(module);
  }

  public static FingerprintAndPwdListViewFactory create(FingerprintAndPwdListModule module) {
    return new FingerprintAndPwdListViewFactory(module);
  }

  public static FingerAndPwdContract.View2 provideView(FingerprintAndPwdListModule instance) {
    // The module returns whatever object its constructor received; if that was null, checkNotNull
    // throws NullPointerException with the message below.
    FingerAndPwdContract.View2 proxyInstance = instance.getView();
    return Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
