/*
 * Declares a fragment-scoped component that injects an AddedPwdFragment using bindings from
 * AddedPwdModule plus the app-wide AppComponent.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.AddedPwdModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.AddedPwdFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = AddedPwdModule.class, dependencies = AppComponent.class)
public interface AddedPwdComponent {
    /**
     * Call once the component has been built with its AppComponent dependency.
     */
    void inject(AddedPwdFragment fragment);
}
