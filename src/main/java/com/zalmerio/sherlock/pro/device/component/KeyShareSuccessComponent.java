/*
 * Fragment-scoped Dagger component for KeyShareSuccessFragment, built through a custom builder
 * that takes the view and the AppComponent before any injection.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.KeyShareSuccessModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.EmptyDeviceContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyShareSuccessFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = KeyShareSuccessModule.class, dependencies = AppComponent.class)
public interface KeyShareSuccessComponent {
    void inject(KeyShareSuccessFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * Makes this EmptyDeviceContract.View2 object injectable for the bindings of
         * KeyShareSuccessModule; build throws IllegalStateException if view or appComponent was
         * never called.
         */
        @BindsInstance
        KeyShareSuccessComponent.Builder view(EmptyDeviceContract.View2 module);

        @SuppressWarnings("UnusedReturnValue")
        KeyShareSuccessComponent.Builder appComponent(AppComponent appComponent);

        KeyShareSuccessComponent build();
    }
}
