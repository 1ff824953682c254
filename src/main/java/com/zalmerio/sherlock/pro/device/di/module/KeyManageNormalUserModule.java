/*
 * Dagger module that supplies UserListContract.View2, taken from the constructor, and
 * UserListContract.Model, backed by the injected KeyManageNormalUserModel; both bindings carry the
 * fragment scope.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.UserListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyManageNormalUserModel;

import dagger.Module;
import dagger.Provides;

@Module
public class KeyManageNormalUserModule {


    /**
     * Assigned only in the constructor. Each request for UserListContract.View2 gets this
     * same object.
     */
    private UserListContract.View2 view;

    /**
     * 构建KeyManageNormalUserModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public KeyManageNormalUserModule(UserListContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    UserListContract.View2 getView() {
        return this.view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    UserListContract.Model bindModel(KeyManageNormalUserModel model) {
        return model;
    }

}
