/*
 * Injects KeyManageDisableUserFragment from KeyManageDisableUserModule and the dependencies
 * AppComponent exports, keeping @FragmentScope bindings once per built component.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.KeyManageDisableUserModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyManageDisableUserFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = KeyManageDisableUserModule.class, dependencies = AppComponent.class)
public interface KeyManageDisableUserComponent {
    void inject(KeyManageDisableUserFragment fragment);
}
