/*
 * Dagger module that holds the PasswordContract.View2 passed in at construction. It exposes that
 * view, and an injected AddPwdModel as PasswordContract.Model, both marked fragment scope.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.PasswordContract;
import com.zalmerio.sherlock.pro.device.mvp.model.AddPwdModel;

import dagger.Module;
import dagger.Provides;

@Module
public class AddPwdModule {
    /**
     * Not null-checked here; a null view only fails later, when AddPwdViewFactory's checkNotNull
     * rejects it.
     */
    private PasswordContract.View2 view;

    public AddPwdModule(PasswordContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    PasswordContract.View2 provideAddPwdView() {
        return view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    PasswordContract.Model provideAddPwdModel(AddPwdModel model) {
        return model;
    }
}
