/*
 * Dagger factory for DeviceSettingsContract.View2. get() forwards through the proxy to
 * provideSettingView, which reads the view held by SherlockSettingModule.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSettingsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingViewFactory implements Factory<DeviceSettingsContract.View2> {
    private final SherlockSettingModule module;

    public SettingViewFactory(SherlockSettingModule module) {
        this.module = module;
    }

    @Override
    public DeviceSettingsContract.View2 get() {
        return proxyProvideSettingView(module);
    }

    public static DeviceSettingsContract.View2 proxyProvideSettingView(SherlockSettingModule module) {
        return provideSettingView(module);
    }

    public static SettingViewFactory create(SherlockSettingModule module) {
        return new SettingViewFactory(module);
    }

    public static DeviceSettingsContract.View2 provideSettingView(SherlockSettingModule module) {
        // Returns the same view object on every call while the module field is unchanged. A null
        // view throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideSettingView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
