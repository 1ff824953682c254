/*
 * Carries the view given at construction and supplies it, along with DeviceOperationModel as
 * DeviceSettingsContract2.Model, to fragment-scoped injection.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSettingsContract2;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceOperationModel;

import dagger.Module;
import dagger.Provides;

@Module
public class DeviceOperationModule {
    private DeviceSettingsContract2.View2 view;

    /**
     * 构建Module时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public DeviceOperationModule(DeviceSettingsContract2.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    DeviceSettingsContract2.View2 provideView() {
        // No null check here; DeviceOperationViewFactory performs it when a component asks for the
        // view.
        return view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    DeviceSettingsContract2.Model provideModel(DeviceOperationModel model) {
        // The concrete model arrives already built, and this only narrows its type to the
        // contract.
        return model;
    }
}
