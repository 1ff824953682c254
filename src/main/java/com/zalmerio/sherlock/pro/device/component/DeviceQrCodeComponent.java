/*
 * Dagger component for DeviceQrCodeFragment: DeviceQrCodeModule supplies the screen's bindings,
 * AppComponent supplies the shared ones, and inject writes them into the fragment.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.DeviceQrCodeModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceQrCodeFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = DeviceQrCodeModule.class, dependencies = AppComponent.class)
public interface DeviceQrCodeComponent {
    void inject(DeviceQrCodeFragment fragment);
}
