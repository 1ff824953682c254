/*
 * Dagger module for a fragment-scoped check-dialog screen. It hands out the View2 given to its
 * constructor and binds the Model contract to DeviceAdjustModel.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.CheckDialogContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceAdjustModel;

import dagger.Module;
import dagger.Provides;

@Module
public class AdjustModule {

    private CheckDialogContract.View2 view;

    public AdjustModule( CheckDialogContract.View2 view){
        this.view = view;
    }

    /**
     * Fragment scope lets the component reuse one result for its lifetime; the view comes back
     * unchanged, null included.
     */
    @com.jess.arms.di.scope.FragmentScope
    @Provides
    CheckDialogContract.View2 provideView(){
        return this.view;
    }
    @com.jess.arms.di.scope.FragmentScope
    @Provides
    CheckDialogContract.Model provideModel(DeviceAdjustModel model){
        return model;
    }
}
