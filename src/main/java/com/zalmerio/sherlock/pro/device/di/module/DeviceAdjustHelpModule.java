/*
 * Dagger module that returns the BaseDeviceContract.View2 given at construction. It exposes an
 * injected DeviceAdjustHelpModel as BaseDeviceContract.Model, and both are marked fragment scope.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.BaseDeviceContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceAdjustHelpModel;

import dagger.Module;
import dagger.Provides;

@Module
public class DeviceAdjustHelpModule {
    private BaseDeviceContract.View2 view;

    public DeviceAdjustHelpModule(BaseDeviceContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    BaseDeviceContract.View2 provideDeviceAdjustHelpView() {
        return view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    BaseDeviceContract.Model provideDeviceAdjustHelpModel(DeviceAdjustHelpModel model) {
        // The model is passed through unchanged; only its declared type changes, to the base
        // contract interface.
        return model;
    }
}
