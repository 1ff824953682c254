/*
 * Dagger component that fills EmailBindFragment's injectable members from EmailBindModule, taking
 * app-wide objects from AppComponent and the view handed to its builder.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.EmailBindModule;
import com.zalmerio.shelock.user.mvp.account.EmailBindContract;
import com.zalmerio.shelock.user.mvp.ui.fragment.email.EmailBindFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 邮箱绑定
 */
@com.jess.arms.di.scope.FragmentScope
@Component(modules = EmailBindModule.class, dependencies = com.jess.arms.di.component.AppComponent.class)
public interface EmailBindComponent {
    void inject(EmailBindFragment fragment);

    @Component.Builder
    interface Builder {
        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        /**
         * The view passed here becomes a binding in this component, so module providers can ask
         * for an EmailBindView without a module method for it.
         */
        @BindsInstance
        Builder emailBindView(EmailBindContract.EmailBindView view);

        EmailBindComponent build();
    }
}
