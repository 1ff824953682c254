/*
 * Supplies KeyUserContract.View2 from the KeyUserDetailModule it stores, calling the module's
 * getView on each get().
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.KeyUserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyUserDetailViewFactory implements Factory<KeyUserContract.View2> {
  private final KeyUserDetailModule module;

  public KeyUserDetailViewFactory(KeyUserDetailModule module) {
    this.module = module;
  }

  @Override
  public KeyUserContract.View2 get() {
    return provideView(module);
  }

  public static KeyUserDetailViewFactory create(KeyUserDetailModule module) {
    return new KeyUserDetailViewFactory(module);
  }

  public static KeyUserContract.View2 proxyProvideView(KeyUserDetailModule instance) {
    // Throws NullPointerException with this message when the module's view is null, so a missing
    // view fails when it is injected instead of later when it is used.
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static KeyUserContract.View2 provideView(KeyUserDetailModule instance) {
    return proxyProvideView(instance);
  }
}
