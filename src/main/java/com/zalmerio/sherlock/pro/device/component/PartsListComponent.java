/*
 * Declares a fragment-scoped component that injects a PartsListFragment. Its builder takes a
 * PartsListContract.View2 instance and the AppComponent, with PartsListModule providing the other
 * bindings.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.PartsListModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsListContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartsListFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = PartsListModule.class, dependencies = AppComponent.class)
public interface PartsListComponent {
    void inject(PartsListFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The supplied view object is what every PartsListContract.View2 request in this graph
         * resolves to.
         */
        @BindsInstance
        Builder setModule(PartsListContract.View2 module);
        Builder setAppComponent(AppComponent appComponent);
        PartsListComponent build();
    }
}
