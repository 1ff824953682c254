/*
 * Dagger factory for AdjustTestContract.View2. get() forwards through
 * proxyProvideDeviceAdjustCheckS2View to provideDeviceAdjustCheckS2View, which reads the view from
 * DeviceAdjustCheckS2Module.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.AdjustTestContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceAdjustCheckS2ViewFactory implements Factory<AdjustTestContract.View2> {
    private final DeviceAdjustCheckS2Module module;

    public DeviceAdjustCheckS2ViewFactory(DeviceAdjustCheckS2Module module) {
        this.module = module;
    }

    @Override
    public AdjustTestContract.View2 get() {
        return proxyProvideDeviceAdjustCheckS2View(module);
    }

    public static AdjustTestContract.View2 proxyProvideDeviceAdjustCheckS2View(DeviceAdjustCheckS2Module module) {
        return provideDeviceAdjustCheckS2View(module);
    }

    public static DeviceAdjustCheckS2ViewFactory create(DeviceAdjustCheckS2Module module) {
        return new DeviceAdjustCheckS2ViewFactory(module);
    }

    public static AdjustTestContract.View2 provideDeviceAdjustCheckS2View(DeviceAdjustCheckS2Module module) {
        // Each call yields the module's current view, which is the same object every time while
        // the field is unchanged. A null view throws NullPointerException here.
        return Preconditions.checkNotNull(module.provideDeviceAdjustCheckS2View(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
