/*
 * Declares a fragment-scoped component that injects a SmartKeyAddingFragment using
 * SmartKeyAddingModule bindings and the AppComponent dependency.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.SmartKeyAddingModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.SmartKeyAddingFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = SmartKeyAddingModule.class, dependencies = AppComponent.class)
public interface SmartKeyAddingComponent {
    /**
     * Call this after the component is built with its AppComponent.
     */
    void inject(SmartKeyAddingFragment fragment);
}
