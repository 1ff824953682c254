/*
 * Hands out the view stored in a KeyShareAccessTypeModule; get(), provideView and proxyProvideView
 * all lead to the module's getView.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.PlaceholderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyShareAccessTypeViewFactory implements Factory<PlaceholderContract.View2> {
  /**
   * The module is kept rather than the view, so getView is consulted on every get().
   */
  private final KeyShareAccessTypeModule module;

  public KeyShareAccessTypeViewFactory(KeyShareAccessTypeModule module) {
    this.module = module;
  }

  @Override
  public PlaceholderContract.View2 get() {
    return provideView(module);
  }

  public static KeyShareAccessTypeViewFactory create(KeyShareAccessTypeModule module) {
    return new KeyShareAccessTypeViewFactory(module);
  }

  public static PlaceholderContract.View2 proxyProvideView(KeyShareAccessTypeModule instance) {
    // Throws NullPointerException with this message when the module was built with a null view.
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PlaceholderContract.View2 provideView(KeyShareAccessTypeModule instance) {
    return proxyProvideView(instance);
  }
}
