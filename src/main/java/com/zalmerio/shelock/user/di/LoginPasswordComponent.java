/*
 * Fragment-scoped Dagger component that injects LoginPasswordFragment from LoginPwdModule and
 * AppComponent; with no custom builder, it binds no view instance through @BindsInstance.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.LoginPwdModule;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginPasswordFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = LoginPwdModule.class, dependencies = AppComponent.class)
public interface LoginPasswordComponent {
    void inject(LoginPasswordFragment fragment);
}
