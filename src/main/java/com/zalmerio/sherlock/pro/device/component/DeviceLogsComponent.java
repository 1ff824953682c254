/*
 * Supplies the injected members of a DeviceLogsFragment from DeviceLogsModule and the objects
 * AppComponent exposes, with @FragmentScope bindings kept once per component.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.DeviceLogsModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceLogsFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = DeviceLogsModule.class, dependencies = AppComponent.class)
public interface DeviceLogsComponent {
    void inject(DeviceLogsFragment fragment);
}
