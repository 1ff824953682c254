/*
 * Dagger component in fragment scope for injecting PasswordSetFragment. It combines
 * PasswordSetModule, the objects exported by AppComponent and a view instance supplied at build
 * time.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.PasswordSetModule;
import com.zalmerio.shelock.user.mvp.account.PasswordSetContract;
import com.zalmerio.shelock.user.mvp.ui.fragment.PasswordSetFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = PasswordSetModule.class, dependencies = AppComponent.class)
public interface PasswordSetComponent {
    void inject(PasswordSetFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Binds the caller's PasswordSetView straight into the graph; a builder missing it cannot
         * be built.
         */
        @BindsInstance
        Builder view(PasswordSetContract.PasswordSetView view);

        Builder appComponent(AppComponent appComponent);

        PasswordSetComponent build();
    }
}
