/*
 * Dagger component that injects EmailBoundFragment, using EmailBoundModule together with
 * AppComponent's shared objects and the EmailBoundView supplied when the component is built.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.EmailBoundModule;
import com.zalmerio.shelock.user.mvp.account.EmailBoundContract;
import com.zalmerio.shelock.user.mvp.ui.fragment.email.EmailBoundFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 邮箱已绑定
 */
@com.jess.arms.di.scope.FragmentScope
@Component(modules = EmailBoundModule.class, dependencies = com.jess.arms.di.component.AppComponent.class)
public interface EmailBoundComponent {
    void inject(EmailBoundFragment fragment);

    @Component.Builder
    interface Builder {
        EmailBoundComponent.Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        /**
         * The view handed in here can be injected anywhere in this component's graph; build()
         * needs both this and appComponent before it returns.
         */
        @BindsInstance
        EmailBoundComponent.Builder emailBoundView(EmailBoundContract.EmailBoundView view);

        EmailBoundComponent build();
    }
}
