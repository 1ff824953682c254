/*
 * Declares a fragment-scoped component that injects a ScanQrCodeFragment using ScanQrCodeModule
 * bindings and the AppComponent dependency.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.ScanQrCodeModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.ScanQrCodeFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = ScanQrCodeModule.class, dependencies = AppComponent.class)
public interface ScanQrCodeComponent {
    /**
     * Call after the component is built with its AppComponent.
     */
    void inject(ScanQrCodeFragment fragment);
}
