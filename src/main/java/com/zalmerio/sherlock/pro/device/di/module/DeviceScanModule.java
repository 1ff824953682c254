/*
 * Keeps the view passed to its constructor and provides it, with DeviceScanModel as
 * DeviceSearchContract.Model, under fragment scope.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSearchContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceScanModel;

import dagger.Module;
import dagger.Provides;

@Module
public class DeviceScanModule {
    private DeviceSearchContract.View2 view;

    /**
     * 构建Module时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public DeviceScanModule(DeviceSearchContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    DeviceSearchContract.View2 provideView() {
        // Hands back the stored view unchanged; a null view is caught later by
        // DeviceScanViewFactory.
        return view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    DeviceSearchContract.Model provideModel(DeviceScanModel model) {
        return model;
    }
}
