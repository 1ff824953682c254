/*
 * Supplies AdjustTestContract.Model to Dagger. On get(), a DeviceAdjustCheckS2Model is pulled from
 * modelProvider and returned by DeviceAdjustCheckS2Module as the contract type, then null-checked.
 * The static create() and provide methods let callers build the factory, or produce the binding,
 * without an instance.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.AdjustTestContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceAdjustCheckS2Model;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceAdjustCheckS2ModelFactory implements Factory<AdjustTestContract.Model> {
    private final DeviceAdjustCheckS2Module module;
    private final Provider<DeviceAdjustCheckS2Model> modelProvider;

    public DeviceAdjustCheckS2ModelFactory(DeviceAdjustCheckS2Module module, Provider<DeviceAdjustCheckS2Model> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public AdjustTestContract.Model get() {
        return proxyProvideDeviceAdjustCheckS2Model(module, modelProvider);
    }

    public static AdjustTestContract.Model proxyProvideDeviceAdjustCheckS2Model(DeviceAdjustCheckS2Module module, Provider<DeviceAdjustCheckS2Model> modelProvider) {
        // Calls modelProvider.get() on every invocation; this class keeps no reference to any
        // model it produced.
        return provideDeviceAdjustCheckS2Model(module, modelProvider.get());
    }

    public static DeviceAdjustCheckS2ModelFactory create(DeviceAdjustCheckS2Module module, Provider<DeviceAdjustCheckS2Model> modelProvider) {
        return new DeviceAdjustCheckS2ModelFactory(module, modelProvider);
    }

    public static AdjustTestContract.Model provideDeviceAdjustCheckS2Model(DeviceAdjustCheckS2Module module, DeviceAdjustCheckS2Model model) {
        // Null from the module is turned into a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideDeviceAdjustCheckS2Model(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
