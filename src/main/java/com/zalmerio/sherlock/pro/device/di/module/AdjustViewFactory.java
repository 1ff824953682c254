/*
 * Dagger factory that supplies CheckDialogContract.View2 by calling AdjustModule.provideView. get,
 * proxyProvide and provide all return the view stored in the module.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.CheckDialogContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdjustViewFactory implements Factory<CheckDialogContract.View2> {
  private final AdjustModule module;

  public AdjustViewFactory(AdjustModule module) {
    this.module = module;
  }

  @Override
  public CheckDialogContract.View2 get() {
    return proxyProvide(module);
  }

  public static CheckDialogContract.View2 proxyProvide(AdjustModule instance) {
    return provide(instance);
  }

  public static AdjustViewFactory create(AdjustModule module) {
    return new AdjustViewFactory(module);
  }

  public static CheckDialogContract.View2 provide(AdjustModule instance) {
    // A module built with a null view makes this throw NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
