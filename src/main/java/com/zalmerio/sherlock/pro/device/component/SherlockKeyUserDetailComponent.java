/*
 * Declares a fragment-scoped component that injects a SherlockKeyUserDetailFragment. Its builder
 * binds a VisitorDetailContract.View2 instance and the AppComponent, and
 * KeyUserDetailBindingModule adds the other bindings.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.KeyUserDetailBindingModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorDetailContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.SherlockKeyUserDetailFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = KeyUserDetailBindingModule.class, dependencies = AppComponent.class)
public interface SherlockKeyUserDetailComponent {
    void inject(SherlockKeyUserDetailFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The given view object is bound directly for every VisitorDetailContract.View2 request in
         * this component.
         */
        @BindsInstance
        Builder setModule(VisitorDetailContract.View2 module);
        Builder setAppComponent(AppComponent appComponent);
        SherlockKeyUserDetailComponent build();
    }

}
