/*
 * Fragment-scoped Dagger component that injects MineFragment from MineModule, AppComponent and a
 * MineView handed to its builder.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.MineModule;
import com.zalmerio.shelock.user.mvp.account.MineContract;
import com.zalmerio.shelock.user.mvp.ui.fragment.MineFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = MineModule.class, dependencies = AppComponent.class)
public interface MineComponent {
    void inject(MineFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The view is bound by instance, so providers that need MineView get this object; build
         * requires it.
         */
        @BindsInstance
        Builder view(MineContract.MineView view);

        Builder appComponent(AppComponent appComponent);

        MineComponent build();
    }
}
