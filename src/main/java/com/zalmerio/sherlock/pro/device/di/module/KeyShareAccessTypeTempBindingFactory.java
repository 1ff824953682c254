/*
 * Dagger factory that supplies BareDeviceContract.Model. Each get() pulls a
 * KeyShareAccessTypeTempModel from modelProvider, passes it to the module's bindModel, and
 * null-checks what comes back; the static provideInstance and provideBinding repeat that path
 * without a factory instance, and create mirrors the constructor.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.BareDeviceContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyShareAccessTypeTempModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyShareAccessTypeTempBindingFactory implements Factory<BareDeviceContract.Model> {
  private final KeyShareAccessTypeTempModule module;

  /**
   * Read at every get(); the factory caches no model.
   */
  private final Provider<KeyShareAccessTypeTempModel> modelProvider;

  public KeyShareAccessTypeTempBindingFactory(KeyShareAccessTypeTempModule module,
      Provider<KeyShareAccessTypeTempModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public BareDeviceContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static BareDeviceContract.Model provideInstance(KeyShareAccessTypeTempModule module,
      Provider<KeyShareAccessTypeTempModel> modelProvider) {
    // Static form of get(), for callers that hold the module and provider but no factory.
    return provideBinding(module, modelProvider.get());
  }

  public static KeyShareAccessTypeTempBindingFactory create(KeyShareAccessTypeTempModule module,
      javax.inject.Provider<KeyShareAccessTypeTempModel> modelProvider) {
    return new KeyShareAccessTypeTempBindingFactory(module, modelProvider);
  }

  public static BareDeviceContract.Model provideBinding(KeyShareAccessTypeTempModule instance,
      KeyShareAccessTypeTempModel model) {
    // bindModel is an identity upcast, so this check throws NullPointerException only when the
    // provider supplied null.
    BareDeviceContract.Model proxyInstance = instance.bindModel(model);
    return Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
