/*
 * Fragment-scoped Dagger component for PartSettingFragment, built from PartSettingModule,
 * AppComponent and a PartsEditContract.View2 handed to its builder.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.PartSettingModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartSettingFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = PartSettingModule.class, dependencies = AppComponent.class)
public interface PartSettingComponent2 {
    void inject(PartSettingFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * Anything in PartSettingModule that asks for PartsEditContract.View2 receives the object
         * passed here; it must be non-null and set before build.
         */
        @BindsInstance
        Builder setModule(PartsEditContract.View2 module);

        @SuppressWarnings("UnusedReturnValue")
        Builder setAppComponent(AppComponent appComponent);

        PartSettingComponent2 build();
    }
}
