/*
 * Links KeyManageDisableUserModule and a provider of KeyManageDisableUserModel to yield
 * VisitorListContract2.Model. Every path, whether get() or the static provideInstance, fetches the
 * model at call time and finishes in provideBinding, which calls the module and rejects null.
 * create builds the factory from the same two arguments as the constructor.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorListContract2;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyManageDisableUserModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies VisitorListContract2.Model by running the model from modelProvider through the module's
 * bindModel.
 */
public final class KeyManageDisableUserBindingFactory implements Factory<VisitorListContract2.Model> {
  private final KeyManageDisableUserModule module;

  /**
   * Fetched once per get(); nothing is cached in this factory.
   */
  private final Provider<KeyManageDisableUserModel> modelProvider;

  public KeyManageDisableUserBindingFactory(KeyManageDisableUserModule module,
      Provider<KeyManageDisableUserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public VisitorListContract2.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static VisitorListContract2.Model provideInstance(KeyManageDisableUserModule module,
      Provider<KeyManageDisableUserModel> modelProvider) {
    return provideBinding(module, modelProvider.get());
  }

  public static KeyManageDisableUserBindingFactory create(KeyManageDisableUserModule module,
      javax.inject.Provider<KeyManageDisableUserModel> modelProvider) {
    return new KeyManageDisableUserBindingFactory(module, modelProvider);
  }

  public static VisitorListContract2.Model provideBinding(KeyManageDisableUserModule instance,
      KeyManageDisableUserModel model) {
    // bindModel returns the model it is given, so this check fails only when the provider itself
    // returned null.
    VisitorListContract2.Model proxyInstance = instance.bindModel(model);
    return Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
