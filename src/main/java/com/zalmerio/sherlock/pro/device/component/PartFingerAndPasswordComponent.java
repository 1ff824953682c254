/*
 * Fragment-scoped Dagger component that injects PartFingerAndPasswordFragment, combining
 * PartFingerAndPasswordModule, the AppComponent and an AccessoryContract.View2 passed to the
 * builder.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.PartFingerAndPasswordModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.AccessoryContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartFingerAndPasswordFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = PartFingerAndPasswordModule.class, dependencies = AppComponent.class)
public interface PartFingerAndPasswordComponent {
    void inject(PartFingerAndPasswordFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * Binds the supplied AccessoryContract.View2 as an instance in the graph so module
         * bindings can receive it; Dagger throws NullPointerException for a null argument.
         */
        @BindsInstance
        PartFingerAndPasswordComponent.Builder setModule(AccessoryContract.View2 module);
        @SuppressWarnings("UnusedReturnValue")
        PartFingerAndPasswordComponent.Builder setAppComponent(AppComponent appComponent);

        /**
         * Fails with IllegalStateException when either setter was skipped.
         */
        PartFingerAndPasswordComponent build();
    }
}
