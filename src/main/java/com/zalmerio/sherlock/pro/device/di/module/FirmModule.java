/*
 * Dagger module that supplies FirmwareUpdateContract.View2 from the constructor argument and
 * FirmwareUpdateContract.Model as the injected FirmModel, both under the fragment scope.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.FirmwareUpdateContract;
import com.zalmerio.sherlock.pro.device.mvp.model.FirmModel;

import dagger.Module;
import dagger.Provides;

@Module
public class FirmModule {
    /**
     * Written only by the constructor and returned unchanged by getView.
     */
    private FirmwareUpdateContract.View2 view;

    /**
     * 构建FirmModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public FirmModule(FirmwareUpdateContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    FirmwareUpdateContract.View2 getView() {
        return this.view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    FirmwareUpdateContract.Model bindModel(FirmModel model) {
        return model;
    }
}
