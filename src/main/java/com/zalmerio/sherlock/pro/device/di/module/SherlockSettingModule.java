/*
 * Dagger module that returns the DeviceSettingsContract.View2 given to its constructor. It binds
 * an injected SherlockSettingModel to DeviceSettingsContract.Model, and both are marked fragment
 * scope.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSettingsContract;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockSettingModel;

import dagger.Module;
import dagger.Provides;

@Module
public class SherlockSettingModule {
    /**
     * Not null-checked on construction; SettingViewFactory's checkNotNull is where a null view
     * fails.
     */
    private DeviceSettingsContract.View2 view;

    public SherlockSettingModule(DeviceSettingsContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    DeviceSettingsContract.View2 provideSettingView() {
        return view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    DeviceSettingsContract.Model provideSettingModel(SherlockSettingModel model) {
        return model;
    }
}
