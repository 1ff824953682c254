/*
 * Dagger module that returns the CryptogramContract.View2 given at construction. It binds an
 * injected AddedPwdModel to CryptogramContract.Model, and both are marked fragment scope.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.CryptogramContract;
import com.zalmerio.sherlock.pro.device.mvp.model.AddedPwdModel;

import dagger.Module;
import dagger.Provides;

@Module
public class AddedPwdModule {
    private CryptogramContract.View2 view;

    public AddedPwdModule(CryptogramContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    CryptogramContract.View2 provideAddedPwdView() {
        return view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    CryptogramContract.Model provideAddedPwdModel(AddedPwdModel model) {
        // Passes the injected model straight through as the interface type.
        return model;
    }
}
