/*
 * Dagger component, living as long as one fragment scope, that injects EmailBindStatusFragment by
 * combining EmailBindStatusModule's bindings, the objects AppComponent exposes and the view given
 * to the builder.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.EmailBindStatusModule;
import com.zalmerio.shelock.user.mvp.account.EmailBindStatusContract;
import com.zalmerio.shelock.user.mvp.ui.fragment.email.EmailBindStatusFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 邮箱绑定状态
 */
@com.jess.arms.di.scope.FragmentScope
@Component(modules = EmailBindStatusModule.class, dependencies = com.jess.arms.di.component.AppComponent.class)
public interface EmailBindStatusComponent {
    void inject(EmailBindStatusFragment fragment);

    @Component.Builder
    interface Builder {
        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        /**
         * Binds the caller's view instance so anything in this component that needs an
         * EmailBindStatusView receives that one object.
         */
        @BindsInstance
        Builder emailBindStatusView(EmailBindStatusContract.EmailBindStatusView view);

        EmailBindStatusComponent build();
    }
}
