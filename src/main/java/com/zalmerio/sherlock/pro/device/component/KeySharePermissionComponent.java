/*
 * Dagger component in fragment scope that combines KeySharePermissionModule with AppComponent so
 * that inject can fill the dependencies of a KeySharePermissionFragment.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.KeySharePermissionModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeySharePermissionFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = KeySharePermissionModule.class, dependencies = AppComponent.class)
public interface KeySharePermissionComponent {
    void inject(KeySharePermissionFragment fragment);
}
