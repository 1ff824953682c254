/*
 * Dagger Factory that returns the view stored in DeviceLogsModule through the chain get,
 * createView, provideView, provideViewInstance. The last step throws NullPointerException if the
 * module's provideView() gives null. Nothing is cached here, so each get() reads the module again.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceLogContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceLogsViewFactory implements Factory<DeviceLogContract.View2> {
    private final DeviceLogsModule module;

    public DeviceLogsViewFactory(DeviceLogsModule module) {
        this.module = module;
    }

    @Override
    public DeviceLogContract.View2 get() {
        return createView();
    }

    public DeviceLogContract.View2 createView() {
        return provideView(module);
    }

    public static DeviceLogContract.View2 provideView(DeviceLogsModule module) {
        return provideViewInstance(module);
    }

    public static DeviceLogsViewFactory create(DeviceLogsModule module) {
        return new DeviceLogsViewFactory(module);
    }

    public static DeviceLogContract.View2 provideViewInstance(DeviceLogsModule module) {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
