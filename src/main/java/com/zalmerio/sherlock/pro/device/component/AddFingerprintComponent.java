/*
 * Declares the Dagger component that injects AddFingerprintFragment, using AddFingerprintModule
 * plus the bindings the app component exposes.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.AddFingerprintModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.AddFingerprintFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

/**
 * Fragment-scoped: scoped bindings live per component instance; AppComponent must be supplied.
 */
@FragmentScope
@Component(modules = AddFingerprintModule.class, dependencies = AppComponent.class)
public interface AddFingerprintComponent {
    /**
     * Sets the fragment's injectable members, through an implementation that Dagger generates.
     */
    void inject(AddFingerprintFragment fragment);
}
