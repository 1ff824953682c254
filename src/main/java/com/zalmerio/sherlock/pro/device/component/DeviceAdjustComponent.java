/*
 * Injects DeviceAdjustFragment using AdjustModule and the app-wide AppComponent, and keeps each
 * @FragmentScope binding once per built component.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.AdjustModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceAdjustFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = AdjustModule.class, dependencies = AppComponent.class)
public interface DeviceAdjustComponent {
    void inject(DeviceAdjustFragment fragment);
}
