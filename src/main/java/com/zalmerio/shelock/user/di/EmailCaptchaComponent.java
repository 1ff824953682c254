/*
 * Dagger component that injects EmailCaptchaFragment from EmailCaptchaModule, taking shared
 * objects from the AppComponent dependency and the view from the builder.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.EmailCaptchaModule;
import com.zalmerio.shelock.user.mvp.account.EmailCaptchaContract;
import com.zalmerio.shelock.user.mvp.ui.fragment.email.EmailCaptchaFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 邮箱验证码
 */
@com.jess.arms.di.scope.FragmentScope
@Component(modules = EmailCaptchaModule.class, dependencies = com.jess.arms.di.component.AppComponent.class)
public interface EmailCaptchaComponent {
    void inject(EmailCaptchaFragment fragment);

    @Component.Builder
    interface Builder {
        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        /**
         * Makes the passed EmailCaptchaView injectable, so module bindings can depend on it
         * without building their own.
         */
        @BindsInstance
        Builder emailCaptchaView(EmailCaptchaContract.EmailCaptchaView view);

        /**
         * Call only after both setters have been called.
         */
        EmailCaptchaComponent build();
    }
}
