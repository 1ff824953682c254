/*
 * Dagger module that supplies BareDeviceContract.View2, taken from the constructor, and
 * BareDeviceContract.Model, backed by the injected KeyShareAccessTypeTempModel; both bindings
 * carry the fragment scope.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.BareDeviceContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyShareAccessTypeTempModel;

import dagger.Module;
import dagger.Provides;

@Module
public class KeyShareAccessTypeTempModule {


    /**
     * Set only in the constructor; KeyShareAccessTypeTempViewFactory rejects it on request if it
     * is null.
     */
    private BareDeviceContract.View2 view;

    /**
     * 构建KeyShareAccessTypeTempModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public KeyShareAccessTypeTempModule(BareDeviceContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    BareDeviceContract.View2 getView() {
        return this.view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    BareDeviceContract.Model bindModel(KeyShareAccessTypeTempModel model) {
        return model;
    }

}
