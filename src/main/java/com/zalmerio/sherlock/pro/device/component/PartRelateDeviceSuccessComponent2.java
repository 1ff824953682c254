/*
 * Injects PartRelateDeviceSuccessFragment using PartRelateDeviceSuccessModule and AppComponent,
 * with a GenericContract.View2 supplied through the custom builder.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.PartRelateDeviceSuccessModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.GenericContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartRelateDeviceSuccessFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = PartRelateDeviceSuccessModule.class, dependencies = AppComponent.class)
public interface PartRelateDeviceSuccessComponent2 {
    void inject(PartRelateDeviceSuccessFragment fragment);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder setModule(GenericContract.View2 module);

        @SuppressWarnings("UnusedReturnValue")
        Builder setAppComponent(AppComponent appComponent);

        PartRelateDeviceSuccessComponent2 build();
    }
}
