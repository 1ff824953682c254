/*
 * Dagger component in fragment scope that injects FingerprintAndPwdListFragment from
 * FingerprintAndPwdListModule and the shared objects AppComponent provides, caching scoped
 * bindings per component.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.FingerprintAndPwdListModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.FingerprintAndPwdListFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = FingerprintAndPwdListModule.class, dependencies = AppComponent.class)
public interface FingerprintAndPwdListComponent {
    void inject(FingerprintAndPwdListFragment fragment);
}
