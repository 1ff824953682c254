/*
 * Dagger module that supplies DevicePermissionContract.View2 from its constructor argument and
 * DevicePermissionContract.Model as the injected KeyManageModel, both fragment-scoped.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DevicePermissionContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyManageModel;

import dagger.Module;
import dagger.Provides;

@Module
public class KeyManageModule {

    /**
     * Assigned only in the constructor. Every request for DevicePermissionContract.View2 gets this object.
     */
    private DevicePermissionContract.View2 view;

    /**
     * 构建KeyManageModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public KeyManageModule(DevicePermissionContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    DevicePermissionContract.View2 getView() {
        return this.view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    DevicePermissionContract.Model bindModel(KeyManageModel model) {
        return model;
    }

}
