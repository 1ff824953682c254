/*
 * Dagger module that supplies DeviceSearchCountdownContract.View2, fixed when the module is built,
 * and DeviceSearchCountdownContract.Model backed by GlassDeviceBindModel; both bindings are
 * fragment-scoped.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSearchCountdownContract;
import com.zalmerio.sherlock.pro.device.mvp.model.GlassDeviceBindModel;

import dagger.Module;
import dagger.Provides;

@Module
public class GlassDeviceBindModule {

    /**
     * Set only in the constructor; GlassDeviceViewFactory null-checks it on each request.
     */
    private DeviceSearchCountdownContract.View2 view;

    /**
     * 构建GlassDeviceBindModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public GlassDeviceBindModule(DeviceSearchCountdownContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    DeviceSearchCountdownContract.View2 getView() {
        return this.view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    DeviceSearchCountdownContract.Model bindModel(GlassDeviceBindModel model) {
        return model;
    }
}
