/*
 * Fragment-scoped Dagger component that injects AboutFragment using objects exported by
 * AppComponent and bindings from AboutModule; DaggerAboutComponent implements it.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.AboutModule;
import com.zalmerio.shelock.user.mvp.account.AboutContract;
import com.zalmerio.shelock.user.mvp.ui.fragment.AboutFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = AboutModule.class, dependencies = AppComponent.class)
public interface AboutComponent {
    void inject(AboutFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The view passed here is bound as it is, so AboutModule need not provide AboutView; build
         * fails if it was never set.
         */
        @BindsInstance
        Builder view(AboutContract.AboutView view);

        Builder appComponent(AppComponent appComponent);

        AboutComponent build();
    }
}
