package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.LoginPwdModule;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginPasswordFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.a.c.b;

import dagger.Component;

@b
@Component(modules = LoginPwdModule.class, dependencies = AppComponent.class)
public interface LoginPasswordComponent {
    void inject(LoginPasswordFragment fragment);
}
