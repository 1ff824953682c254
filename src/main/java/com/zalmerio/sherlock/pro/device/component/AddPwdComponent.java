/*
 * Fragment-scoped Dagger component that combines AddPwdModule with the shared AppComponent and,
 * when inject is called, fills the injectable fields of an AddPwdFragment.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.AddPwdModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.AddPwdFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = AddPwdModule.class, dependencies = AppComponent.class)
public interface AddPwdComponent {
    void inject(AddPwdFragment fragment);
}
