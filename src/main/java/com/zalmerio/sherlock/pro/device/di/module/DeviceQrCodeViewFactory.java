/*
 * Dagger Factory that returns DeviceQrCodeModule's stored QrCodeContract.View2. The get(),
 * createView(), provideView() and provideViewInstance() chain ends in a null check that throws
 * NullPointerException. Nothing is cached, so every get() asks the module again.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.QrCodeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceQrCodeViewFactory implements Factory<QrCodeContract.View2> {
    private final DeviceQrCodeModule module;

    public DeviceQrCodeViewFactory(DeviceQrCodeModule module) {
        this.module = module;
    }

    @Override
    public QrCodeContract.View2 get() {
        return createView();
    }

    public QrCodeContract.View2 createView() {
        return provideView(module);
    }

    public static QrCodeContract.View2 provideView(DeviceQrCodeModule module) {
        return provideViewInstance(module);
    }

    public static DeviceQrCodeViewFactory create(DeviceQrCodeModule module) {
        return new DeviceQrCodeViewFactory(module);
    }

    public static QrCodeContract.View2 provideViewInstance(DeviceQrCodeModule module) {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
