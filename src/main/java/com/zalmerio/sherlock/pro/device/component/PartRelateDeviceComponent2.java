/*
 * Fragment-scoped Dagger component for PartRelateDeviceFragment, built from
 * PartRelateDeviceModule, AppComponent and a PartsBindContract.View2 bound at build time.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.PartRelateDeviceModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsBindContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartRelateDeviceFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = PartRelateDeviceModule.class, dependencies = AppComponent.class)
public interface PartRelateDeviceComponent2 {
    void inject(PartRelateDeviceFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * The PartsBindContract.View2 given here becomes the single binding for that type within
         * this component; a null argument is rejected with NullPointerException.
         */
        @BindsInstance
        Builder setModule(PartsBindContract.View2 module);

        @SuppressWarnings("UnusedReturnValue")
        Builder setAppComponent(AppComponent appComponent);

        PartRelateDeviceComponent2 build();
    }
}
