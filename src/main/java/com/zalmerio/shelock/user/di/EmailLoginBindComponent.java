/*
 * Dagger component that injects EmailLoginBindFragment. Its graph joins EmailLoginBindModule's
 * bindings, what AppComponent exposes and the view passed to the builder.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.EmailLoginBindModule;
import com.zalmerio.shelock.user.mvp.account.EmailLoginBindContract;
import com.zalmerio.shelock.user.mvp.ui.fragment.email.EmailLoginBindFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 邮箱登录绑定
 */
@com.jess.arms.di.scope.FragmentScope
@Component(modules = EmailLoginBindModule.class, dependencies = com.jess.arms.di.component.AppComponent.class)
public interface EmailLoginBindComponent {
    void inject(EmailLoginBindFragment fragment);

    @Component.Builder
    interface Builder {
        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        /**
         * Turns the given EmailLoginBindView into a binding. It returns the builder so calls can
         * be chained before build().
         */
        @BindsInstance
        EmailLoginBindComponent.Builder emailLoginBindView(EmailLoginBindContract.EmailLoginBindView view);

        EmailLoginBindComponent build();
    }
}
