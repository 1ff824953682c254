/*
 * Fragment-scoped Dagger component that combines EditDeviceNameModule with AppComponent so that
 * inject can fill the injectable fields of an EditDeviceNameFragment.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.EditDeviceNameModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.EditDeviceNameFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = EditDeviceNameModule.class, dependencies = AppComponent.class)
public interface EditDeviceNameComponent {
    void inject(EditDeviceNameFragment fragment);
}
