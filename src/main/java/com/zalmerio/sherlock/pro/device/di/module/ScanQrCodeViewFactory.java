/*
 * Supplies ScanContract.View2 by asking the stored ScanQrCodeModule for its view on every get().
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.ScanContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanQrCodeViewFactory implements Factory<ScanContract.View2> {
  private final ScanQrCodeModule module;

  public ScanQrCodeViewFactory(ScanQrCodeModule module) {
    this.module = module;
  }

  @Override
  public ScanContract.View2 get() {
    return provideView(module);
  }

  public static ScanQrCodeViewFactory create(ScanQrCodeModule module) {
    return new ScanQrCodeViewFactory(module);
  }

  public static ScanContract.View2 proxyProvideView(ScanQrCodeModule instance) {
    // Throws NullPointerException with this message if the module was constructed with a null
    // view, so no null view is ever handed out.
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScanContract.View2 provideView(ScanQrCodeModule instance) {
    return proxyProvideView(instance);
  }
}
