/*
 * Dagger module that supplies VisitorListContract2.View2, taken from the constructor, and
 * VisitorListContract2.Model, backed by the injected KeyManageDisableUserModel; both bindings
 * carry the fragment scope.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorListContract2;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyManageDisableUserModel;

import dagger.Module;
import dagger.Provides;

@Module
public class KeyManageDisableUserModule {


    /**
     * Assigned only in the constructor. Every request for VisitorListContract2.View2 gets this same
     * object.
     */
    private VisitorListContract2.View2 view;

    /**
     * 构建KeyManageDisableUserModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public KeyManageDisableUserModule(VisitorListContract2.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    VisitorListContract2.View2 getView() {
        return this.view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    VisitorListContract2.Model bindModel(KeyManageDisableUserModel model) {
        return model;
    }

}
