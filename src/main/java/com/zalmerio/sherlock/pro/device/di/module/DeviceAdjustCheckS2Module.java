/*
 * Dagger module that holds the AdjustTestContract.View2 passed to its constructor. It exposes that
 * view, and an injected DeviceAdjustCheckS2Model as AdjustTestContract.Model, both marked fragment
 * scope.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.AdjustTestContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceAdjustCheckS2Model;

import dagger.Module;
import dagger.Provides;

@Module
public class DeviceAdjustCheckS2Module {
    /**
     * Stored as given with no null check; only DeviceAdjustCheckS2ViewFactory's checkNotNull
     * catches a null view.
     */
    private AdjustTestContract.View2 view;

    public DeviceAdjustCheckS2Module(AdjustTestContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    AdjustTestContract.View2 provideDeviceAdjustCheckS2View() {
        return view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    AdjustTestContract.Model provideDeviceAdjustCheckS2Model(DeviceAdjustCheckS2Model model) {
        return model;
    }
}
