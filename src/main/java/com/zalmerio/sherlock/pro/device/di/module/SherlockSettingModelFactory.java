/*
 * Supplies DeviceSettingsContract.Model to Dagger. Each get() takes a SherlockSettingModel from
 * modelProvider and passes it to SherlockSettingModule.provideSettingModel, which returns it as
 * the contract type; null is rejected. create() builds the factory from a module and a provider.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSettingsContract;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockSettingModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SherlockSettingModelFactory implements Factory<DeviceSettingsContract.Model> {
    private final SherlockSettingModule module;
    private final Provider<SherlockSettingModel> modelProvider;

    public SherlockSettingModelFactory(SherlockSettingModule module, Provider<SherlockSettingModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public DeviceSettingsContract.Model get() {
        return proxyProvideSettingModel(module, modelProvider);
    }

    public static DeviceSettingsContract.Model proxyProvideSettingModel(SherlockSettingModule module, Provider<SherlockSettingModel> modelProvider) {
        // The provider is resolved on each call, so whether instances are reused is decided by
        // modelProvider, not here.
        return provideSettingModel(module, modelProvider.get());
    }

    public static SherlockSettingModelFactory create(SherlockSettingModule module, Provider<SherlockSettingModel> modelProvider) {
        return new SherlockSettingModelFactory(module, modelProvider);
    }

    public static DeviceSettingsContract.Model provideSettingModel(SherlockSettingModule module, SherlockSettingModel model) {
        // A null from the module throws NullPointerException with this message instead of being
        // injected.
        return Preconditions.checkNotNull(module.provideSettingModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
