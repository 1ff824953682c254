/*
 * Fragment-scoped Dagger component that fills the injectable fields of
 * KeyShareAccessTypeTempFragment from KeyShareAccessTypeTempModule and the app-wide bindings
 * AppComponent exposes.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.KeyShareAccessTypeTempModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyShareAccessTypeTempFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = KeyShareAccessTypeTempModule.class, dependencies = AppComponent.class)
public interface KeyShareAccessTypeTempComponent {
    void inject(KeyShareAccessTypeTempFragment fragment);
}
