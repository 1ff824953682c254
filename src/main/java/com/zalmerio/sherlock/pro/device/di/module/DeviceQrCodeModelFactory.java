/*
 * Wraps DeviceQrCodeModule.provideModel as a Dagger Factory for QrCodeContract.Model. Each get()
 * pulls a DeviceQrCodeModel from modelProvider, has the module convert it, and null-checks the
 * result, throwing NullPointerException on null. Because the class keeps no instance, a fresh
 * modelProvider.get() happens on every call.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.QrCodeContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceQrCodeModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceQrCodeModelFactory implements Factory<QrCodeContract.Model> {
    private final DeviceQrCodeModule module;
    private final Provider<DeviceQrCodeModel> modelProvider;

    public DeviceQrCodeModelFactory(DeviceQrCodeModule module,
                                    Provider<DeviceQrCodeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public QrCodeContract.Model get() {
        return createModel();
    }

    /**
     * Uses this factory's stored module and provider to call the static provideModel().
     */
    public QrCodeContract.Model createModel() {
        return provideModel(module, modelProvider);
    }

    /**
     * Provider lookup comes first; only then is the module invoked.
     */
    public static QrCodeContract.Model provideModel(DeviceQrCodeModule module,
                                                    Provider<DeviceQrCodeModel> modelProvider) {
        return provideModelInstance(module, modelProvider.get());
    }

    public static DeviceQrCodeModelFactory create(DeviceQrCodeModule module,
                                                  Provider<DeviceQrCodeModel> modelProvider) {
        return new DeviceQrCodeModelFactory(module, modelProvider);
    }

    /**
     * Given the module as shown, the result is the same DeviceQrCodeModel it received.
     */
    public static QrCodeContract.Model provideModelInstance(DeviceQrCodeModule module,
                                                            DeviceQrCodeModel model) {
        return Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
