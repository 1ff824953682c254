/*
 * Dagger factory that supplies EmptyContract.View2 by calling GuideModule.provideView. get passes
 * through proxyProvide to provide, so every path returns the module's stored view.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.EmptyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GuideViewFactory implements Factory<EmptyContract.View2> {
  private final GuideModule module;

  public GuideViewFactory(GuideModule module) {
    this.module = module;
  }

  @Override
  public EmptyContract.View2 get() {
    return proxyProvide(module);
  }

  public static EmptyContract.View2 proxyProvide(GuideModule instance) {
    return provide(instance);
  }

  public static GuideViewFactory create(GuideModule module) {
    return new GuideViewFactory(module);
  }

  public static EmptyContract.View2 provide(GuideModule instance) {
    // A module constructed with a null view makes this throw NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
