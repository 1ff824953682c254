/*
 * Supplies KeyShareContract.View2 by reading getView from the KeySharePermissionModule it was
 * created with. The constructor and create only store that module, and get() and provideView both
 * end in proxyProvideView.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.KeyShareContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeySharePermissionViewFactory implements Factory<KeyShareContract.View2> {
  private final KeySharePermissionModule module;

  public KeySharePermissionViewFactory(KeySharePermissionModule module) {
    this.module = module;
  }

  @Override
  public KeyShareContract.View2 get() {
    return provideView(module);
  }

  public static KeySharePermissionViewFactory create(KeySharePermissionModule module) {
    return new KeySharePermissionViewFactory(module);
  }

  public static KeyShareContract.View2 proxyProvideView(KeySharePermissionModule instance) {
    // A module built with a null view makes this throw NullPointerException each time the view is
    // requested.
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static KeyShareContract.View2 provideView(KeySharePermissionModule instance) {
    return proxyProvideView(instance);
  }
}
