/*
 * Fragment-scoped Dagger component that combines KeyManageNormalUserModule with AppComponent to
 * supply the injectable members of KeyManageNormalUserFragment on each inject call.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.KeyManageNormalUserModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyManageNormalUserFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = KeyManageNormalUserModule.class, dependencies = AppComponent.class)
public interface KeyManageNormalUserComponent {
    void inject(KeyManageNormalUserFragment fragment);
}
