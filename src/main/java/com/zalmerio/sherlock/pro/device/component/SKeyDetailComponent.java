/*
 * Declares a fragment-scoped component that injects an SKeyDetialFragment. Its builder binds a
 * SmartKeyContract.View2 instance and the AppComponent, and SKeyDetailModule contributes the other
 * bindings.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.SKeyDetailModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.SmartKeyContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.SKeyDetialFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = SKeyDetailModule.class, dependencies = AppComponent.class)
public interface SKeyDetailComponent {
    void inject(SKeyDetialFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The given view instance itself satisfies every SmartKeyContract.View2 request in this
         * component.
         */
        @BindsInstance
        Builder setModule(SmartKeyContract.View2 module);
        Builder setAppComponent(AppComponent appComponent);
        SKeyDetailComponent build();
    }
}
