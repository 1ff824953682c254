/*
 * Dagger Factory for DeviceSearchContract.View2 that reads the view from DeviceScanModule. Each
 * get() passes through createView() and the static provideView() to provideViewInstance(), which
 * throws NullPointerException on a null view. It stores nothing but the module reference.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSearchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceScanViewFactory implements Factory<DeviceSearchContract.View2> {
    private final DeviceScanModule module;

    public DeviceScanViewFactory(DeviceScanModule module) {
        this.module = module;
    }

    @Override
    public DeviceSearchContract.View2 get() {
        return createView();
    }

    public DeviceSearchContract.View2 createView() {
        return provideView(module);
    }

    public static DeviceSearchContract.View2 provideView(DeviceScanModule module) {
        return provideViewInstance(module);
    }

    /**
     * Static creator used when wiring, so the component keeps one factory per module.
     */
    public static DeviceScanViewFactory create(DeviceScanModule module) {
        return new DeviceScanViewFactory(module);
    }

    public static DeviceSearchContract.View2 provideViewInstance(DeviceScanModule module) {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
