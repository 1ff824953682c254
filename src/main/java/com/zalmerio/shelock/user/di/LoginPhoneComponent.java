/*
 * Injects LoginPhoneFragment within fragment scope, drawing on LoginMobileModule and AppComponent;
 * unlike the builder-based components, it declares no way to pass in a view instance.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.LoginMobileModule;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginPhoneFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = LoginMobileModule.class, dependencies = AppComponent.class)
public interface LoginPhoneComponent {
    void inject(LoginPhoneFragment fragment);
}
