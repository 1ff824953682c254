/*
 * Declares a fragment-scoped component that injects a SherlockDrawerFragment. Its builder binds
 * the drawer's DeviceListContract.View2 instance and the AppComponent, and SherlockDrawerModule
 * provides further bindings.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.SherlockDrawerModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceListContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.SherlockDrawerFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = SherlockDrawerModule.class, dependencies = AppComponent.class)
public interface SherlockDrawerComponent {
    void inject(SherlockDrawerFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The instance passed here is what the graph returns for DeviceListContract.View2.
         */
        @BindsInstance
        Builder setModule(DeviceListContract.View2 module);
        Builder setAppComponent(AppComponent appComponent);
        SherlockDrawerComponent build();
    }

}
