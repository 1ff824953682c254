/*
 * Holds the view passed in at construction and exposes it, together with DeviceLogsModel as its
 * contract type, for injection at fragment scope.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceLogContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceLogsModel;

import dagger.Module;
import dagger.Provides;

@Module
public class DeviceLogsModule {
    private DeviceLogContract.View2 view;

    /**
     * 构建Module时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public DeviceLogsModule(DeviceLogContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    DeviceLogContract.View2 provideView() {
        // Returns the stored view as it is; if the module was built with null,
        // DeviceLogsViewFactory throws on get().
        return view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    DeviceLogContract.Model provideModel(DeviceLogsModel model) {
        return model;
    }
}
