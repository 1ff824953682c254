/*
 * Holds the ScanContract.View2 given at construction and provides it inside the fragment scope,
 * with ScanQrCodeModel bound as ScanContract.Model.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.ScanContract;
import com.zalmerio.sherlock.pro.device.mvp.model.ScanQrCodeModel;
import dagger.Module;
import dagger.Provides;

@Module
public class ScanQrCodeModule {
    private ScanContract.View2 view;

    /**
     * 构建ScanQrCodeModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ScanQrCodeModule(ScanContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    ScanContract.View2 getView() {
        return this.view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    ScanContract.Model provideModel(ScanQrCodeModel model) {
        // Returns the injected model as is; only its static type becomes the contract interface.
        return model;
    }
}
