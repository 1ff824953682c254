/*
 * Supplies KeyShareUserContract.Model by taking a KeyShareUserModel from its provider and passing
 * it to KeyShareUserModule.provideModel, which returns it unchanged under the contract type. get()
 * goes through provideModel to proxyProvideModel, where the null check sits.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.KeyShareUserContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyShareUserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KeyShareUserModelFactory implements Factory<KeyShareUserContract.Model> {
  private final KeyShareUserModule module;

  private final Provider<KeyShareUserModel> modelProvider;

  public KeyShareUserModelFactory(KeyShareUserModule module,
      Provider<KeyShareUserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public KeyShareUserContract.Model get() {
    return provideModel(module, modelProvider);
  }

  public static KeyShareUserModelFactory create(KeyShareUserModule module,
      Provider<KeyShareUserModel> modelProvider) {
    return new KeyShareUserModelFactory(module, modelProvider);
  }

  public static KeyShareUserContract.Model proxyProvideModel(KeyShareUserModule instance,
      KeyShareUserModel model) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static KeyShareUserContract.Model provideModel(KeyShareUserModule instance,
      Provider<KeyShareUserModel> modelProvider) {
    // Each call pulls from modelProvider again, so this factory keeps no model of its own.
    return proxyProvideModel(instance, modelProvider.get());
  }
}
