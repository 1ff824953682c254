/*
 * Injects PartPwdAddedFragment from PartPwdAddedModule and AppComponent, with a
 * PartPwdAddedContract.View instance supplied through the builder rather than built by the graph.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.PartPwdAddedModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartPwdAddedContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartPwdAddedFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = PartPwdAddedModule.class, dependencies = AppComponent.class)
public interface PartPwdAddedComponent {
    void inject(PartPwdAddedFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * Passing the view here makes it injectable inside the component; it and setAppComponent
         * are both required, or build throws IllegalStateException.
         */
        @BindsInstance
        Builder setModule(PartPwdAddedContract.View module);

        @SuppressWarnings("UnusedReturnValue")
        Builder setAppComponent(AppComponent appComponent);

        PartPwdAddedComponent build();
    }
}
