/*
 * Dagger factory that supplies PlainDeviceContract.View2 by calling
 * KeyShareAccessTypeOftenModule.getView; get(), provideInstance and provideView all reach that one
 * call, and create mirrors the constructor.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.PlainDeviceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyShareAccessTypeOftenViewFactory implements Factory<PlainDeviceContract.View2> {
  /**
   * The only state; the view is read from it on every get().
   */
  private final KeyShareAccessTypeOftenModule module;

  public KeyShareAccessTypeOftenViewFactory(KeyShareAccessTypeOftenModule module) {
    this.module = module;
  }

  @Override
  public PlainDeviceContract.View2 get() {
    return provideInstance(module);
  }

  public static PlainDeviceContract.View2 provideInstance(KeyShareAccessTypeOftenModule module) {
    return provideView(module);
  }

  public static KeyShareAccessTypeOftenViewFactory create(KeyShareAccessTypeOftenModule module) {
    return new KeyShareAccessTypeOftenViewFactory(module);
  }

  public static PlainDeviceContract.View2 provideView(KeyShareAccessTypeOftenModule instance) {
    // Returns the object handed to the module's constructor; if that was null, checkNotNull throws
    // NullPointerException with the message below.
    PlainDeviceContract.View2 proxyInstance = instance.getView();
    return Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
