/*
 * Joins KeyManageNormalUserModule with a provider of KeyManageNormalUserModel to produce
 * UserListContract.Model. Both the instance method get() and the static provideInstance read the
 * provider when called, then defer to provideBinding, which runs the module's bindModel and
 * refuses a null result. create takes the same arguments as the constructor and returns a new
 * factory.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.UserListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyManageNormalUserModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies UserListContract.Model by passing the KeyManageNormalUserModel from modelProvider
 * through bindModel.
 */
public final class KeyManageNormalUserBindingFactory implements Factory<UserListContract.Model> {
  private final KeyManageNormalUserModule module;

  /**
   * Queried on each get(); this factory holds no copy of any model.
   */
  private final Provider<KeyManageNormalUserModel> modelProvider;

  public KeyManageNormalUserBindingFactory(KeyManageNormalUserModule module,
      Provider<KeyManageNormalUserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserListContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static UserListContract.Model provideInstance(KeyManageNormalUserModule module,
      Provider<KeyManageNormalUserModel> modelProvider) {
    return provideBinding(module, modelProvider.get());
  }

  public static KeyManageNormalUserBindingFactory create(KeyManageNormalUserModule module,
      javax.inject.Provider<KeyManageNormalUserModel> modelProvider) {
    return new KeyManageNormalUserBindingFactory(module, modelProvider);
  }

  public static UserListContract.Model provideBinding(KeyManageNormalUserModule instance,
      KeyManageNormalUserModel model) {
    // bindModel returns its argument unchanged, so a null from the provider fails here with a
    // NullPointerException.
    UserListContract.Model proxyInstance = instance.bindModel(model);
    return Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
