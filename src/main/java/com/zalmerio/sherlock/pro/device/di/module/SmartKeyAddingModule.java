/*
 * Dagger module that returns the SmartKeyAddContract.View2 given at construction. It binds an
 * injected SmartKeyAddingModel to SmartKeyAddContract.Model, and both are marked fragment scope.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.SmartKeyAddContract;
import com.zalmerio.sherlock.pro.device.mvp.model.SmartKeyAddingModel;

import dagger.Module;
import dagger.Provides;

@Module
public class SmartKeyAddingModule {
    /**
     * Stored without a null check; a null view is rejected only by SmartKeyAddingViewFactory.
     */
    private SmartKeyAddContract.View2 view;

    public SmartKeyAddingModule(SmartKeyAddContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    SmartKeyAddContract.View2 provideSmartKeyAddingView() {
        return view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    SmartKeyAddContract.Model provideSmartKeyAddingModel(SmartKeyAddingModel model) {
        return model;
    }
}
