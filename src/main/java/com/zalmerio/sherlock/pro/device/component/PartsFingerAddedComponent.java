/*
 * Declares a fragment-scoped component that injects a PartsFingerAddedFragment. Its builder binds
 * an AddAccessoryContract.View2 instance and the AppComponent, and PartsFingerAddedModule supplies
 * the remaining bindings.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.PartsFingerAddedModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.AddAccessoryContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartsFingerAddedFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = PartsFingerAddedModule.class, dependencies = AppComponent.class)
public interface PartsFingerAddedComponent {
    void inject(PartsFingerAddedFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The view passed here is bound as-is wherever AddAccessoryContract.View2 is requested.
         */
        @BindsInstance
        Builder setModule(AddAccessoryContract.View2 module);
        Builder setAppComponent(AppComponent appComponent);
        PartsFingerAddedComponent build();
    }
}
