/*
 * Dagger Factory for DeviceSettingsContract2.View2 that reads the view held by
 * DeviceOperationModule. Each get() goes through createView(), provideView() and
 * provideViewInstance(), which throws NullPointerException if the module holds null. The factory
 * stores only the module reference, so every call returns whatever view that module currently
 * returns.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSettingsContract2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceOperationViewFactory implements Factory<DeviceSettingsContract2.View2> {
    private final DeviceOperationModule module;

    public DeviceOperationViewFactory(DeviceOperationModule module) {
        this.module = module;
    }

    @Override
    public DeviceSettingsContract2.View2 get() {
        return createView();
    }

    public DeviceSettingsContract2.View2 createView() {
        return provideView(module);
    }

    public static DeviceSettingsContract2.View2 provideView(DeviceOperationModule module) {
        return provideViewInstance(module);
    }

    /**
     * Static creator a component would call once per module when wiring its providers.
     */
    public static DeviceOperationViewFactory create(DeviceOperationModule module) {
        return new DeviceOperationViewFactory(module);
    }

    public static DeviceSettingsContract2.View2 provideViewInstance(DeviceOperationModule module) {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
