/*
 * Stores the VisitorListContract.View2 given at construction and provides it within the fragment
 * scope, along with SherlockKeyManageModel bound as VisitorListContract.Model.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockKeyManageModel;
import dagger.Module;
import dagger.Provides;

@Module
public class SherlockKeyManageModule {
    private VisitorListContract.View2 view;

    public SherlockKeyManageModule(VisitorListContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    VisitorListContract.View2 getView() {
        return this.view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    VisitorListContract.Model provideModel(SherlockKeyManageModel model) {
        // Hands back the injected model unchanged; only its static type widens to the contract
        // interface.
        return model;
    }

}
