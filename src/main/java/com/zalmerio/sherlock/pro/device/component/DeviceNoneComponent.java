/*
 * Fragment-scoped Dagger component that injects DeviceNoneFragment from DeviceNoneModule,
 * AppComponent and a view instance supplied at build time through its custom builder.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.DeviceNoneModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.SimpleDeviceContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceNoneFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = DeviceNoneModule.class, dependencies = AppComponent.class)
public interface DeviceNoneComponent {
    void inject(DeviceNoneFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * Binds the given SimpleDeviceContract.View2 object into the graph so module bindings can
         * depend on it; both setters must be called before build.
         */
        @BindsInstance
        Builder setModule(SimpleDeviceContract.View2 module);

        @SuppressWarnings("UnusedReturnValue")
        Builder setAppComponent(AppComponent appComponent);

        DeviceNoneComponent build();
    }
}
