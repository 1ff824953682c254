/*
 * Fragment-scoped Dagger component that injects SecurityCenterFragment. It combines
 * SecurityCenterModule, the shared objects AppComponent exports and the SecurityCenterView its
 * builder receives.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.SecurityCenterModule;
import com.zalmerio.shelock.user.mvp.account.SecurityCenterContract;
import com.zalmerio.shelock.user.mvp.ui.fragment.SecurityCenterFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = SecurityCenterModule.class, dependencies = AppComponent.class)
public interface SecurityCenterComponent {
    void inject(SecurityCenterFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The view is placed in the graph as an instance binding, so it must be supplied before
         * build is called.
         */
        @BindsInstance
        Builder view(SecurityCenterContract.SecurityCenterView view);

        Builder appComponent(AppComponent appComponent);

        SecurityCenterComponent build();
    }
}
