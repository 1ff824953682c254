/*
 * Injects PartTypeFragment using PartTypeModule, AppComponent and a BaseContract.View2 instance
 * bound through the builder at creation time.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.PartTypeModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.BaseContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartTypeFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = PartTypeModule.class, dependencies = AppComponent.class)
public interface PartTypeComponent {
    void inject(PartTypeFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * Binds the given BaseContract.View2 into this component's graph; build throws
         * IllegalStateException unless both this and setAppComponent were called first.
         */
        @BindsInstance
        PartTypeComponent.Builder setModule(BaseContract.View2 module);

        @SuppressWarnings("UnusedReturnValue")
        PartTypeComponent.Builder setAppComponent(AppComponent appComponent);

        PartTypeComponent build();
    }
}
