/*
 * Fragment-scoped Dagger component that injects FirmFragment from FirmModule together with the
 * app-wide dependencies that AppComponent exposes.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.FirmModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.FirmFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = FirmModule.class, dependencies = AppComponent.class)
public interface FirmComponent {
    void inject(FirmFragment fragment);
}
