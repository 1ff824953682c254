package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.SmartKeyAddNameContract;
import com.zalmerio.sherlock.pro.device.mvp.model.SmartKeyAddNameModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the view given to the constructor and exposes SmartKeyAddNameModel as the contract
 * Model. The model instance itself comes from the injector.
 */
@Module
public class SmartKeyAddNameModule {
    private SmartKeyAddNameContract.View2 view;

    public SmartKeyAddNameModule(SmartKeyAddNameContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.a.c.b
    @Provides
    SmartKeyAddNameContract.View2 provideSmartKeyAddNameView() {
        return view;
    }

    @com.jess.arms.a.c.b
    @Provides
    SmartKeyAddNameContract.Model provideSmartKeyAddNameModel(SmartKeyAddNameModel model) {
        return model;
    }
}
