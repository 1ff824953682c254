/*
 * Dagger module for the password-login screen. It returns the view given at construction and
 * exposes LoginPwdModel as the contract model, with both providers in FragmentScope.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.LoginPwdContract.LoginPwdContractModel;
import com.zalmerio.shelock.user.mvp.account.LoginPwdContract.LoginPwdContractView;
import com.zalmerio.shelock.user.mvp.model.LoginPwdModel;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginPwdModule {

    /**
     * Held as given. If it is null, LoginPwdViewFactory throws when the view is first requested.
     */
    private LoginPwdContractView view;

    public LoginPwdModule(LoginPwdContractView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    LoginPwdContractView getView() {
        return view;
    }

    @FragmentScope
    @Provides
    LoginPwdContractModel provideModel(LoginPwdModel model) {
        return model;
    }
}
