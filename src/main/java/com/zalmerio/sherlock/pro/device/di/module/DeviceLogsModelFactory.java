/*
 * Adapts DeviceLogsModule.provideModel to a Dagger Factory. get() asks modelProvider for a
 * DeviceLogsModel, passes it to the module and returns the result typed as
 * DeviceLogContract.Model. A null result throws NullPointerException. The factory keeps no cache,
 * so each get() calls modelProvider.get() again.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceLogContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceLogsModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceLogsModelFactory implements Factory<DeviceLogContract.Model> {
    private final DeviceLogsModule module;
    private final Provider<DeviceLogsModel> modelProvider;

    public DeviceLogsModelFactory(DeviceLogsModule module,
                                  Provider<DeviceLogsModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public DeviceLogContract.Model get() {
        return createModel();
    }

    /**
     * Instance path used by get(); it forwards this factory's module and provider to the static
     * form.
     */
    public DeviceLogContract.Model createModel() {
        return provideModel(module, modelProvider);
    }

    /**
     * Resolves the provider first, then runs the module method, so it works without a factory
     * object.
     */
    public static DeviceLogContract.Model provideModel(DeviceLogsModule module, Provider<DeviceLogsModel> modelProvider) {
        return provideModelInstance(module, modelProvider.get());
    }

    public static DeviceLogsModelFactory create(DeviceLogsModule module,
                                                Provider<DeviceLogsModel> modelProvider) {
        return new DeviceLogsModelFactory(module, modelProvider);
    }

    /**
     * With DeviceLogsModule as shown, this returns the very model object it is given, now typed as
     * the contract.
     */
    public static DeviceLogContract.Model provideModelInstance(DeviceLogsModule module, DeviceLogsModel model) {
        return Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
