/*
 * Dagger component that injects EmailLoginCheckBindStatusFragment, wiring
 * EmailLoginCheckBindStatusModule with AppComponent's shared objects and the caller's view.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.EmailLoginCheckBindStatusModule;
import com.zalmerio.shelock.user.mvp.account.EmailLoginCheckBindStatusContract;
import com.zalmerio.shelock.user.mvp.ui.fragment.email.EmailLoginCheckBindStatusFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 邮箱登录查看绑定状态
 */
@com.jess.arms.di.scope.FragmentScope
@Component(modules = EmailLoginCheckBindStatusModule.class, dependencies = com.jess.arms.di.component.AppComponent.class)
public interface EmailLoginCheckBindStatusComponent {
    /**
     * Fills the given fragment's injectable members from this component's graph. Call it once the
     * component is built.
     */
    void inject(EmailLoginCheckBindStatusFragment fragment);

    @Component.Builder
    interface Builder {
        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        /**
         * Binds the caller's view as the EmailLoginCheckBindStatusView that this component's
         * bindings receive.
         */
        @BindsInstance
        EmailLoginCheckBindStatusComponent.Builder emailLoginCheckBindStatusView(EmailLoginCheckBindStatusContract.EmailLoginCheckBindStatusView view);

        EmailLoginCheckBindStatusComponent build();
    }
}
