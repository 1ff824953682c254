/*
 * Stores the KeyShareUserContract.View2 passed to the constructor and provides it within the
 * fragment scope, along with KeyShareUserModel typed as KeyShareUserContract.Model.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.KeyShareUserContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyShareUserModel;
import dagger.Module;
import dagger.Provides;

@Module
public class KeyShareUserModule {
    private KeyShareUserContract.View2 view;

    public KeyShareUserModule(KeyShareUserContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    KeyShareUserContract.View2 getView() {
        // Returns whatever view the constructor received, including null, which
        // KeyShareUserViewFactory then rejects with NullPointerException.
        return this.view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    KeyShareUserContract.Model provideModel(KeyShareUserModel model) {
        return model;
    }
}
