/*
 * Supplies AddedFingerprint values by delegating to PartsFingerAddModule's static provider method,
 * so the factory needs no module instance.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedFingerprint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddedFingerprintFactory implements Factory<AddedFingerprint> {
  /**
   * One shared instance is enough because the factory holds no state.
   */
  private static final AddedFingerprintFactory INSTANCE = new AddedFingerprintFactory();

  @Override
  public AddedFingerprint get() {
    return provideAddedFingerprint();
  }

  public static AddedFingerprintFactory create() {
    return INSTANCE;
  }

  public static AddedFingerprint proxyProvideAddedFingerprint() {
    // PartsFingerAddModule.provideAddedFingerprint builds a new AddedFingerprint on every call,
    // and this factory caches nothing itself.
    return Preconditions.checkNotNull(PartsFingerAddModule.provideAddedFingerprint(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddedFingerprint provideAddedFingerprint() {
    return proxyProvideAddedFingerprint();
  }
}
