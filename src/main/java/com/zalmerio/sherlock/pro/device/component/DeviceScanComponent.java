/*
 * Injects DeviceScanFragment from DeviceScanModule plus the objects AppComponent exports; bindings
 * marked @FragmentScope live once per built component instance.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.DeviceScanModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceScanFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = DeviceScanModule.class, dependencies = AppComponent.class)
public interface DeviceScanComponent {
    void inject(DeviceScanFragment fragment);
}
