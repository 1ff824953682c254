/*
 * Declares a fragment-scoped component that injects a SherlockSettingFragment using
 * SherlockSettingModule bindings and the AppComponent.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.SherlockSettingModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.SherlockSettingFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = SherlockSettingModule.class, dependencies = AppComponent.class)
public interface SherlockSettingComponent {
    /**
     * Call only after the component has been built with its AppComponent dependency.
     */
    void inject(SherlockSettingFragment fragment);
}
