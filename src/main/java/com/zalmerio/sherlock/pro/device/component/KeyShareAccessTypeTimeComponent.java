/*
 * Injects KeyShareAccessTypeTimeFragment using KeyShareAccessTypeModule and the shared bindings
 * from AppComponent, with @FragmentScope bindings created once per built component.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.KeyShareAccessTypeModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyShareAccessTypeTimeFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = KeyShareAccessTypeModule.class, dependencies = AppComponent.class)
public interface KeyShareAccessTypeTimeComponent {
    void inject(KeyShareAccessTypeTimeFragment fragment);
}
