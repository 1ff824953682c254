/*
 * Declares a fragment-scoped component that injects a SherlockKeyManageFragment from
 * SherlockKeyManageModule bindings and the app-wide AppComponent.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.SherlockKeyManageModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.SherlockKeyManageFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = SherlockKeyManageModule.class, dependencies = AppComponent.class)
public interface SherlockKeyManageComponent {
    /**
     * Valid only once the component is built with the AppComponent dependency.
     */
    void inject(SherlockKeyManageFragment fragment);
}
