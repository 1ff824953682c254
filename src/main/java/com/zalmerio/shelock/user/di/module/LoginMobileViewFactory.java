/*
 * Supplies the LoginMobileContractView held by LoginMobileModule. get() runs through getView(),
 * provideView() and checkView(), which reads module.getView() and refuses a null result. The
 * module is fixed at construction and nothing is cached, so each call asks the module again.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.LoginMobileContract.LoginMobileContractView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginMobileViewFactory implements Factory {
    private final LoginMobileModule module;

    public LoginMobileViewFactory(LoginMobileModule module) {
        this.module = module;
    }

    public LoginMobileContractView getView() {
        return provideView(module);
    }

    public static LoginMobileContractView provideView(LoginMobileModule module) {
        return checkView(module);
    }

    public static LoginMobileViewFactory create(LoginMobileModule module) {
        return new LoginMobileViewFactory(module);
    }

    public static LoginMobileContractView checkView(LoginMobileModule module) {
        // Calling the package-private getView requires this class to share the module's package. A
        // module built with a null view fails here with NullPointerException.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return getView();
    }
}
