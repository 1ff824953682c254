/*
 * Supplies KeyShareContract.Model by fetching a KeySharePermissionModel from its provider and
 * passing it to KeySharePermissionModule.provideModel, which returns the same object under the
 * contract type. Each route, whether get(), provideModel or proxyProvideModel, ends in one null
 * check.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.KeyShareContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeySharePermissionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KeySharePermissionModelFactory implements Factory<KeyShareContract.Model> {
  private final KeySharePermissionModule module;

  private final Provider<KeySharePermissionModel> modelProvider;

  public KeySharePermissionModelFactory(KeySharePermissionModule module,
      Provider<KeySharePermissionModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public KeyShareContract.Model get() {
    return provideModel(module, modelProvider);
  }

  public static KeySharePermissionModelFactory create(KeySharePermissionModule module,
      Provider<KeySharePermissionModel> modelProvider) {
    return new KeySharePermissionModelFactory(module, modelProvider);
  }

  public static KeyShareContract.Model proxyProvideModel(KeySharePermissionModule instance,
      KeySharePermissionModel model) {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static KeyShareContract.Model provideModel(KeySharePermissionModule instance,
      Provider<KeySharePermissionModel> modelProvider) {
    // The provider is queried on every call, so any reuse of one model comes from that provider,
    // not from here.
    return proxyProvideModel(instance, modelProvider.get());
  }
}
