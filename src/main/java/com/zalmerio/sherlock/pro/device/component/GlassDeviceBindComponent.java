/*
 * Dagger component for GlassDeviceBindFragment that merges the bindings of GlassDeviceBindModule
 * with those of AppComponent and writes them into the fragment on inject.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.GlassDeviceBindModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.GlassDeviceBindFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = GlassDeviceBindModule.class, dependencies = AppComponent.class)
public interface GlassDeviceBindComponent {
    void inject(GlassDeviceBindFragment fragment);
}
