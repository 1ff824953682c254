/*
 * get() reads a KeyManageModel from modelProvider and passes it with the stored KeyManageModule
 * into provideBinding, which calls bindModel and null-checks the outcome. The static
 * provideInstance and provideBinding let a caller run these steps without a factory object, and
 * create wraps the constructor.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DevicePermissionContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyManageModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DevicePermissionContract.Model from KeyManageModel via the module's bindModel.
 */
public final class KeyManageBindingFactory implements Factory<DevicePermissionContract.Model> {
  private final KeyManageModule module;

  /**
   * Consulted on each get(); the factory caches nothing.
   */
  private final Provider<KeyManageModel> modelProvider;

  public KeyManageBindingFactory(KeyManageModule module,
      Provider<KeyManageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DevicePermissionContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static DevicePermissionContract.Model provideInstance(KeyManageModule module,
      Provider<KeyManageModel> modelProvider) {
    return provideBinding(module, modelProvider.get());
  }

  public static KeyManageBindingFactory create(KeyManageModule module,
      javax.inject.Provider<KeyManageModel> modelProvider) {
    return new KeyManageBindingFactory(module, modelProvider);
  }

  public static DevicePermissionContract.Model provideBinding(KeyManageModule instance,
      KeyManageModel model) {
    // KeyManageModule.bindModel is an identity upcast, so a null model from the provider reaches
    // this check and throws NullPointerException.
    DevicePermissionContract.Model proxyInstance = instance.bindModel(model);
    return Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
