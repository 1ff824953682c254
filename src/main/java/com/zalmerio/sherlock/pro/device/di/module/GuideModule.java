/*
 * Dagger module for a fragment-scoped guide screen. It hands out the View2 given to its
 * constructor and binds the EmptyContract Model to DeviceGuideModel.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.EmptyContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceGuideModel;

import dagger.Module;
import dagger.Provides;

@Module
public class GuideModule {
    private EmptyContract.View2 view;

    public GuideModule(EmptyContract.View2 view){
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    EmptyContract.View2 provideView(){
        return this.view;
    }

    /**
     * The model is returned as given; the binding only exposes the concrete class under the
     * contract type.
     */
    @com.jess.arms.di.scope.FragmentScope
    @Provides
    EmptyContract.Model provideModel(DeviceGuideModel model){
        return model;
    }
}
