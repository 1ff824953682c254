/*
 * Fragment-scoped Dagger component that injects KeyShareUserFragment from KeyShareUserModule and
 * the dependencies exported by the shared AppComponent.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.KeyShareUserModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyShareUserFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = KeyShareUserModule.class, dependencies = AppComponent.class)
public interface KeyShareUserComponent {
    void inject(KeyShareUserFragment fragment);
}
