/*
 * Keeps the KeyUserContract.View2 given at construction and provides it inside the fragment scope,
 * with KeyUserDetailModel bound as KeyUserContract.Model.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.KeyUserContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyUserDetailModel;
import dagger.Module;
import dagger.Provides;

@Module
public class KeyUserDetailModule {
    private KeyUserContract.View2 view;

    public KeyUserDetailModule(KeyUserContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    KeyUserContract.View2 getView() {
        return this.view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    KeyUserContract.Model provideModel(KeyUserDetailModel model) {
        // Passes the model through unchanged; this only widens its static type to the contract.
        return model;
    }

}
