/*
 * Dagger module that gives a fragment's presenter three things: the FingerprintAddContract.View2
 * passed into the constructor, a fresh AddedFingerprint, and AddFingerprintModel exposed as
 * FingerprintAddContract.Model.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintAddContract;
import com.zalmerio.sherlock.pro.device.mvp.model.AddFingerprintModel;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedFingerprint;

import dagger.Module;
import dagger.Provides;

@Module
public class AddFingerprintModule {
    /**
     * Set once by the constructor and handed back unchanged by getView; nothing here checks it for
     * null.
     */
    private FingerprintAddContract.View2 view;

    /**
     * 构建AddFingerprintModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public AddFingerprintModule(FingerprintAddContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    FingerprintAddContract.View2 getView() {
        return this.view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    AddedFingerprint provideAddedFingerprint(){
        return new AddedFingerprint();
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    FingerprintAddContract.Model bindModel(AddFingerprintModel model) {
        return model;
    }
}
