/*
 * Dagger factory that supplies FirmwareUpdateContract.View2 by calling FirmModule.getView; get(),
 * provideInstance and provideView all reach that one call, and create mirrors the constructor.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.FirmwareUpdateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirmViewFactory implements Factory<FirmwareUpdateContract.View2> {
  /**
   * Holds the module whose constructor-supplied view is returned on every get().
   */
  private final FirmModule module;

  public FirmViewFactory(FirmModule module) {
    this.module = module;
  }

  @Override
  public FirmwareUpdateContract.View2 get() {
    return provideInstance(module);
  }

  public static FirmwareUpdateContract.View2 provideInstance(FirmModule module) {
    return provideView(module);
  }

  public static FirmViewFactory create(FirmModule module) {
    return new FirmViewFactory(module);
  }

  public static FirmwareUpdateContract.View2 provideView(FirmModule instance) {
    // A null view from the module makes checkNotNull throw NullPointerException instead of
    // injecting null.
    FirmwareUpdateContract.View2 proxyInstance = instance.getView();
    return Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
