/*
 * Keeps the KeyShareContract.View2 given at construction and provides it to fragment-scoped
 * injection, together with KeySharePermissionModel bound as KeyShareContract.Model.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.KeyShareContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeySharePermissionModel;
import dagger.Module;
import dagger.Provides;

@Module
public class KeySharePermissionModule {
    private KeyShareContract.View2 view;

    public KeySharePermissionModule(KeyShareContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    KeyShareContract.View2 getView() {
        return this.view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    KeyShareContract.Model provideModel(KeySharePermissionModel model) {
        // Returns the argument unchanged; only its static type widens to the contract interface.
        return model;
    }

}
