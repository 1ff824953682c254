/*
 * Stores the view handed in at construction and offers it, plus DeviceQrCodeModel typed as
 * QrCodeContract.Model, for fragment-scoped injection.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.QrCodeContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceQrCodeModel;

import dagger.Module;
import dagger.Provides;

@Module
public class DeviceQrCodeModule {
    private QrCodeContract.View2 view;

    /**
     * 构建Module时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public DeviceQrCodeModule(QrCodeContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    QrCodeContract.View2 provideView() {
        // Returns the constructor argument as is; DeviceQrCodeViewFactory rejects it if it is
        // null.
        return view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    QrCodeContract.Model provideModel(DeviceQrCodeModel model) {
        return model;
    }
}
