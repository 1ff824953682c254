/*
 * Turns DeviceOperationModule.provideModel into a Dagger Factory for
 * DeviceSettingsContract2.Model. get() calls createModel(), which calls the static provideModel();
 * that takes a DeviceOperationModel from modelProvider and passes it to provideModelInstance().
 * The module result is checked for null there, and a null throws NullPointerException with the
 * message below. No caching happens in this class, so whether callers share one model depends on
 * modelProvider or on a wrapper around this factory.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSettingsContract2;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceOperationModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceOperationModelFactory implements Factory<DeviceSettingsContract2.Model> {
    private final DeviceOperationModule module;
    private final Provider<DeviceOperationModel> modelProvider;

    public DeviceOperationModelFactory(DeviceOperationModule module,
                                       Provider<DeviceOperationModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public DeviceSettingsContract2.Model get() {
        return createModel();
    }

    public DeviceSettingsContract2.Model createModel() {
        return provideModel(module, modelProvider);
    }

    /**
     * Calls modelProvider.get() on every invocation before the module sees the model.
     */
    public static DeviceSettingsContract2.Model provideModel(DeviceOperationModule module,
                                                             Provider<DeviceOperationModel> modelProvider) {
        return provideModelInstance(module, modelProvider.get());
    }

    /**
     * Static entry point a component uses to build the factory once and keep it.
     */
    public static DeviceOperationModelFactory create(DeviceOperationModule module,
                                                     Provider<DeviceOperationModel> modelProvider) {
        return new DeviceOperationModelFactory(module, modelProvider);
    }

    /**
     * The module returns its argument unchanged, so this hands back the same DeviceOperationModel
     * object typed as the contract.
     */
    public static DeviceSettingsContract2.Model provideModelInstance(DeviceOperationModule module,
                                                                     DeviceOperationModel model) {
        return Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
