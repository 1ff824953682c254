/*
 * Dagger factory that supplies VisitorListContract2.View2 by reading it from
 * KeyManageDisableUserModule.getView; get(), provideInstance and provideView all reach that one
 * call, and create mirrors the constructor.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorListContract2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyManageDisableUserViewFactory implements Factory<VisitorListContract2.View2> {
  private final KeyManageDisableUserModule module;

  public KeyManageDisableUserViewFactory(KeyManageDisableUserModule module) {
    this.module = module;
  }

  @Override
  public VisitorListContract2.View2 get() {
    return provideInstance(module);
  }

  public static VisitorListContract2.View2 provideInstance(KeyManageDisableUserModule module) {
    return provideView(module);
  }

  public static KeyManageDisableUserViewFactory create(KeyManageDisableUserModule module) {
    return new KeyManageDisableUserViewFactory(module);
  }

  public static VisitorListContract2.View2 provideView(KeyManageDisableUserModule instance) {
    // Returns the object the module received at construction; a null there makes checkNotNull
    // throw NullPointerException with the message below.
    VisitorListContract2.View2 proxyInstance = instance.getView();
    return Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
