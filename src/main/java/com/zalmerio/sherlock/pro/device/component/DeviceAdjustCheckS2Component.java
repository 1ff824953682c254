/*
 * Dagger component for DeviceAdjustCheckS2Fragment. Its bindings come from
 * DeviceAdjustCheckS2Module plus whatever AppComponent exposes, and any @FragmentScope binding
 * lives as long as one built component.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.DeviceAdjustCheckS2Module;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceAdjustCheckS2Fragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = DeviceAdjustCheckS2Module.class, dependencies = AppComponent.class)
public interface DeviceAdjustCheckS2Component {
    void inject(DeviceAdjustCheckS2Fragment fragment);
}
