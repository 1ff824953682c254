/*
 * Supplies KeyShareUserContract.View2 by asking the stored KeyShareUserModule for its view; every
 * public path reaches getView through proxyProvideView.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.KeyShareUserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyShareUserViewFactory implements Factory<KeyShareUserContract.View2> {
  private final KeyShareUserModule module;

  public KeyShareUserViewFactory(KeyShareUserModule module) {
    this.module = module;
  }

  @Override
  public KeyShareUserContract.View2 get() {
    return provideView(module);
  }

  public static KeyShareUserViewFactory create(KeyShareUserModule module) {
    return new KeyShareUserViewFactory(module);
  }

  public static KeyShareUserContract.View2 proxyProvideView(KeyShareUserModule instance) {
    // If the module holds a null view, this throws NullPointerException with the message shown
    // rather than returning null to the requester.
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static KeyShareUserContract.View2 provideView(KeyShareUserModule instance) {
    return proxyProvideView(instance);
  }
}
