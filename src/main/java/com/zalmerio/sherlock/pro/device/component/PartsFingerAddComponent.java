/*
 * Declares a fragment-scoped component that injects a PartsFingerAddFragment. Its builder binds
 * the screen's FingerprintEnrollContract.View2 directly and takes the AppComponent as a
 * dependency, while PartsFingerAddModule adds further bindings.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.PartsFingerAddModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintEnrollContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartsFingerAddFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = PartsFingerAddModule.class, dependencies = AppComponent.class)
public interface PartsFingerAddComponent {
    void inject(PartsFingerAddFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * BindsInstance places the given view object itself into the graph, so anything requesting
         * FingerprintEnrollContract.View2 receives that instance.
         */
        @BindsInstance
        Builder setModule(FingerprintEnrollContract.View2 module);
        Builder setAppComponent(AppComponent appComponent);
        PartsFingerAddComponent build();
    }
}
