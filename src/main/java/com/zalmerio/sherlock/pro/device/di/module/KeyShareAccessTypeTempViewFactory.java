/*
 * Dagger factory that supplies BareDeviceContract.View2 by asking
 * KeyShareAccessTypeTempModule.getView; get(), provideInstance and provideView all end in that
 * call, and create mirrors the constructor.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.BareDeviceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyShareAccessTypeTempViewFactory implements Factory<BareDeviceContract.View2> {
  /**
   * The only state; the view is read from it on every get().
   */
  private final KeyShareAccessTypeTempModule module;

  public KeyShareAccessTypeTempViewFactory(KeyShareAccessTypeTempModule module) {
    this.module = module;
  }

  @Override
  public BareDeviceContract.View2 get() {
    return provideInstance(module);
  }

  public static BareDeviceContract.View2 provideInstance(KeyShareAccessTypeTempModule module) {
    return provideView(module);
  }

  public static KeyShareAccessTypeTempViewFactory create(KeyShareAccessTypeTempModule module) {
    return new KeyShareAccessTypeTempViewFactory(module);
  }

  public static BareDeviceContract.View2 provideView(KeyShareAccessTypeTempModule instance) {
    // Yields the module's constructor argument; a null there makes the next line throw
    // NullPointerException with the message below.
    BareDeviceContract.View2 proxyInstance = instance.getView();
    return Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
