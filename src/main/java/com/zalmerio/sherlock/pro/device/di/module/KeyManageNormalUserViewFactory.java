/*
 * Dagger factory that supplies UserListContract.View2 by asking KeyManageNormalUserModule.getView;
 * get(), provideInstance and provideView all end in that call, and create mirrors the constructor.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.UserListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyManageNormalUserViewFactory implements Factory<UserListContract.View2> {
  /**
   * The only state; it is read again on every get().
   */
  private final KeyManageNormalUserModule module;

  public KeyManageNormalUserViewFactory(KeyManageNormalUserModule module) {
    this.module = module;
  }

  @Override
  public UserListContract.View2 get() {
    return provideInstance(module);
  }

  public static UserListContract.View2 provideInstance(KeyManageNormalUserModule module) {
    return provideView(module);
  }

  public static KeyManageNormalUserViewFactory create(KeyManageNormalUserModule module) {
    return new KeyManageNormalUserViewFactory(module);
  }

  public static UserListContract.View2 provideView(KeyManageNormalUserModule instance) {
    // Gives back whatever the module's constructor received; a null there makes the next line
    // throw NullPointerException.
    UserListContract.View2 proxyInstance = instance.getView();
    return Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
