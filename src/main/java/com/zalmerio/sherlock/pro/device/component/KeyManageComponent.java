/*
 * Fragment-scoped Dagger component whose inject fills a KeyManageFragment from KeyManageModule and
 * AppComponent, creating each scoped binding once.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.KeyManageModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyManageFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = KeyManageModule.class, dependencies = AppComponent.class)
public interface KeyManageComponent {
    void inject(KeyManageFragment fragment);
}
