/*
 * Dagger module that returns the SDeviceSearchContract.View2 given at construction. It exposes an
 * injected SmartKeyAddNameModel as SDeviceSearchContract.Model, and both are marked fragment
 * scope.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.SDeviceSearchContract;
import com.zalmerio.sherlock.pro.device.mvp.model.SmartKeyAddNameModel;

import dagger.Module;
import dagger.Provides;

@Module
public class SmartKeyAddNameModule {
    private SDeviceSearchContract.View2 view;

    public SmartKeyAddNameModule(SDeviceSearchContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    SDeviceSearchContract.View2 provideSmartKeyAddNameView() {
        return view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    SDeviceSearchContract.Model provideSmartKeyAddNameModel(SmartKeyAddNameModel model) {
        // Returns its argument as is; the binding only maps the concrete model to the interface
        // type.
        return model;
    }
}
