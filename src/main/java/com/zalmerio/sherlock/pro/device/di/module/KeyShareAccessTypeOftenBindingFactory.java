/*
 * Dagger factory that supplies PlainDeviceContract.Model. get() reads a
 * KeyShareAccessTypeOftenModel from modelProvider, sends it through the module's bindModel, and
 * null-checks the result; the static provideInstance and provideBinding run those steps without a
 * factory object, and create mirrors the constructor.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.PlainDeviceContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyShareAccessTypeOftenModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyShareAccessTypeOftenBindingFactory implements Factory<PlainDeviceContract.Model> {
  private final KeyShareAccessTypeOftenModule module;

  /**
   * Asked anew on every get(); whether models are shared depends on how the provider was built.
   */
  private final Provider<KeyShareAccessTypeOftenModel> modelProvider;

  public KeyShareAccessTypeOftenBindingFactory(KeyShareAccessTypeOftenModule module,
      Provider<KeyShareAccessTypeOftenModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PlainDeviceContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static PlainDeviceContract.Model provideInstance(KeyShareAccessTypeOftenModule module,
      Provider<KeyShareAccessTypeOftenModel> modelProvider) {
    return provideBinding(module, modelProvider.get());
  }

  public static KeyShareAccessTypeOftenBindingFactory create(KeyShareAccessTypeOftenModule module,
      javax.inject.Provider<KeyShareAccessTypeOftenModel> modelProvider) {
    return new KeyShareAccessTypeOftenBindingFactory(module, modelProvider);
  }

  public static PlainDeviceContract.Model provideBinding(KeyShareAccessTypeOftenModule instance,
      KeyShareAccessTypeOftenModel model) {
    // bindModel returns its argument, so a null model from the provider fails here with a
    // NullPointerException.
    PlainDeviceContract.Model proxyInstance = instance.bindModel(model);
    return Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
