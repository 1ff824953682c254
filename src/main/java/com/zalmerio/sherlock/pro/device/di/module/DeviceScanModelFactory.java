/*
 * Dagger Factory exposing DeviceScanModule.provideModel as DeviceSearchContract.Model. On each
 * get(), modelProvider supplies a DeviceScanModel, the module returns it as the contract type, and
 * a null return throws NullPointerException. The factory keeps only its module and provider, so
 * any sharing of models comes from outside it.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSearchContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceScanModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceScanModelFactory implements Factory<DeviceSearchContract.Model> {
    private final DeviceScanModule module;
    private final Provider<DeviceScanModel> modelProvider;

    public DeviceScanModelFactory(DeviceScanModule module,
                                  Provider<DeviceScanModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public DeviceSearchContract.Model get() {
        return createModel();
    }

    /**
     * Instance wrapper around the static provideModel(), using this factory's fields.
     */
    public DeviceSearchContract.Model createModel() {
        return provideModel(module, modelProvider);
    }

    /**
     * Resolves modelProvider on every call, so repeated get() calls may create new models unless
     * the provider itself caches.
     */
    public static DeviceSearchContract.Model provideModel(DeviceScanModule module,
                                                          Provider<DeviceScanModel> modelProvider) {
        return provideModelInstance(module, modelProvider.get());
    }

    public static DeviceScanModelFactory create(DeviceScanModule module,
                                                Provider<DeviceScanModel> modelProvider) {
        return new DeviceScanModelFactory(module, modelProvider);
    }

    /**
     * As the module is written, the returned object is exactly the DeviceScanModel passed in.
     */
    public static DeviceSearchContract.Model provideModelInstance(DeviceScanModule module,
                                                                  DeviceScanModel model) {
        return Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
