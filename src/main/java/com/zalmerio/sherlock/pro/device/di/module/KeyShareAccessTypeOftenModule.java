/*
 * Dagger module that supplies PlainDeviceContract.View2, fixed at construction, and
 * PlainDeviceContract.Model, backed by the injected KeyShareAccessTypeOftenModel; both bindings
 * are fragment-scoped.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.PlainDeviceContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyShareAccessTypeOftenModel;

import dagger.Module;
import dagger.Provides;

@Module
public class KeyShareAccessTypeOftenModule {
    /**
     * Written only by the constructor; getView returns it unchecked.
     */
    private PlainDeviceContract.View2 view;

    /**
     * 构建KeyShareAccessTypeOftenModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public KeyShareAccessTypeOftenModule(PlainDeviceContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    PlainDeviceContract.View2 getView() {
        return this.view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    PlainDeviceContract.Model bindModel(KeyShareAccessTypeOftenModel model) {
        return model;
    }
}
