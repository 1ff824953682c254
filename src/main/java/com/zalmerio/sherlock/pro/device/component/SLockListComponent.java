/*
 * Declares a fragment-scoped component that injects an SLockListFragment. Its builder takes an
 * SDeviceListContract.View2 instance and the AppComponent, with SLockListModule supplying the
 * remaining bindings.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.SLockListModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.SDeviceListContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.SLockListFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = SLockListModule.class, dependencies = AppComponent.class)
public interface SLockListComponent {
    void inject(SLockListFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Binds this exact view object as the SDeviceListContract.View2 for the graph.
         */
        @BindsInstance
        Builder setModule(SDeviceListContract.View2 module);
        Builder setAppComponent(AppComponent appComponent);
        SLockListComponent build();
    }
}
