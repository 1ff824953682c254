/*
 * Dagger component in fragment scope for PartPwdAddFragment; its builder needs the
 * PartPwdAddContract.View instance and the AppComponent before build.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.PartPwdAddModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartPwdAddContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartPwdAddFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = PartPwdAddModule.class, dependencies = AppComponent.class)
public interface PartPwdAddComponent {
    void inject(PartPwdAddFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * Binds the caller's view as it is, so every binding in PartPwdAddModule that needs
         * PartPwdAddContract.View gets this exact object.
         */
        @BindsInstance
        Builder setModule(PartPwdAddContract.View module);

        @SuppressWarnings("UnusedReturnValue")
        Builder setAppComponent(AppComponent appComponent);

        PartPwdAddComponent build();
    }
}
