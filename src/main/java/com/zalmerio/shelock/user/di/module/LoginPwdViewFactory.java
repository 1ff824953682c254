/*
 * Supplies the LoginPwdContractView stored in LoginPwdModule. get(), getView(), provideView() and
 * checkView() chain down to module.getView(), and a null result is refused. No value is cached, so
 * each call reads the module afresh.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.LoginPwdContract.LoginPwdContractView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginPwdViewFactory implements Factory {
    private final LoginPwdModule module;

    public LoginPwdViewFactory(LoginPwdModule module) {
        this.module = module;
    }

    public LoginPwdContractView getView() {
        return provideView(module);
    }

    public static LoginPwdContractView provideView(LoginPwdModule module) {
        return checkView(module);
    }

    public static LoginPwdViewFactory create(LoginPwdModule module) {
        return new LoginPwdViewFactory(module);
    }

    public static LoginPwdContractView checkView(LoginPwdModule module) {
        // Shares the module's package so it can call the package-private getView. A null view
        // throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return getView();
    }
}
