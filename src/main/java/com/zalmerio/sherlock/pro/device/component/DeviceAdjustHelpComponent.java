/*
 * Fragment-scoped Dagger component that wires DeviceAdjustHelpModule and AppComponent together;
 * calling inject fills the @Inject members of a DeviceAdjustHelpFragment.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.DeviceAdjustHelpModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceAdjustHelpFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = DeviceAdjustHelpModule.class, dependencies = AppComponent.class)
public interface DeviceAdjustHelpComponent {
    void inject(DeviceAdjustHelpFragment fragment);
}
