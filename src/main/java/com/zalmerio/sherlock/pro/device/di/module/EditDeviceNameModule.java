/*
 * Holds the view given at construction and supplies it, together with EditDeviceNameModel as
 * PartsEditContract2.Model, to fragment-scoped injection.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract2;
import com.zalmerio.sherlock.pro.device.mvp.model.EditDeviceNameModel;

import dagger.Module;
import dagger.Provides;

@Module
public class EditDeviceNameModule {
    private PartsEditContract2.View2 view;

    /**
     * 构建Module时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public EditDeviceNameModule(PartsEditContract2.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    PartsEditContract2.View2 provideView() {
        // Returns the constructor argument with no null check of its own.
        return view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    PartsEditContract2.Model provideModel(EditDeviceNameModel model) {
        // Only narrows the already built EditDeviceNameModel to its contract type.
        return model;
    }
}
