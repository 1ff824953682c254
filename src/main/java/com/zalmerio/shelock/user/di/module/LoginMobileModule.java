/*
 * Dagger module for the mobile-login screen. It hands out the view given at construction and
 * exposes LoginMobileModel as the contract model, with both providers marked FragmentScope.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.LoginMobileContract.LoginMobileContractModel;
import com.zalmerio.shelock.user.mvp.account.LoginMobileContract.LoginMobileContractView;
import com.zalmerio.shelock.user.mvp.model.LoginMobileModel;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginMobileModule {

    /**
     * Kept exactly as passed in. A null view here only surfaces later, when
     * LoginMobileViewFactory's null check throws on request.
     */
    private LoginMobileContractView view;

    public LoginMobileModule(LoginMobileContractView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    LoginMobileContractView getView() {
        return view;
    }

    @FragmentScope
    @Provides
    LoginMobileContractModel provideModel(LoginMobileModel model) {
        return model;
    }
}
