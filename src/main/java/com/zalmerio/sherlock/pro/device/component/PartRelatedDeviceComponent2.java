/*
 * Dagger component in fragment scope that injects PartRelatedDeviceFragment from
 * PartRelatedDeviceModule, AppComponent and a PartsUnbindContract.View2 instance set on its
 * builder.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.PartRelatedDeviceModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsUnbindContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartRelatedDeviceFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = PartRelatedDeviceModule.class, dependencies = AppComponent.class)
public interface PartRelatedDeviceComponent2 {
    void inject(PartRelatedDeviceFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * Binds the caller's PartsUnbindContract.View2 into the graph; setAppComponent must also
         * be called, or build throws IllegalStateException.
         */
        @BindsInstance
        Builder setModule(PartsUnbindContract.View2 module);

        @SuppressWarnings("UnusedReturnValue")
        Builder setAppComponent(AppComponent appComponent);

        PartRelatedDeviceComponent2 build();
    }
}
