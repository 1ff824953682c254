/*
 * Dagger component in fragment scope that injects KeyShareAccessTypeOftenFragment using
 * KeyShareAccessTypeOftenModule plus the shared objects from AppComponent, with scoped bindings
 * cached per component.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.KeyShareAccessTypeOftenModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyShareAccessTypeOftenFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = KeyShareAccessTypeOftenModule.class, dependencies = AppComponent.class)
public interface KeyShareAccessTypeOftenComponent {
    void inject(KeyShareAccessTypeOftenFragment fragment);
}
