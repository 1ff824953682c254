/*
 * Dagger module that supplies FingerAndPwdContract.View2, fixed at construction, and
 * FingerAndPwdContract.Model, which is the injected FingerprintAndPwdListModel seen through the
 * contract; both carry the fragment scope.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.FingerAndPwdContract;
import com.zalmerio.sherlock.pro.device.mvp.model.FingerprintAndPwdListModel;

import dagger.Module;
import dagger.Provides;

@Module
public class FingerprintAndPwdListModule {
    /**
     * Only the constructor writes it; getView returns it as is, and a null makes
     * FingerprintAndPwdListViewFactory throw.
     */
    private FingerAndPwdContract.View2 view;

    /**
     * 构建FingerprintAndPwdListModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public FingerprintAndPwdListModule(FingerAndPwdContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    FingerAndPwdContract.View2 getView() {
        return this.view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    FingerAndPwdContract.Model bindModel(FingerprintAndPwdListModel model) {
        return model;
    }
}
