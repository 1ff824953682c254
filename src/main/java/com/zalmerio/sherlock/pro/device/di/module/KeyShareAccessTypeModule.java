/*
 * Holds the PlaceholderContract.View2 passed in at construction and exposes it to fragment-scoped
 * injection, along with the time model typed as PlaceholderContract.Model.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.PlaceholderContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyShareAccessTypeTimeModel;
import dagger.Module;
import dagger.Provides;

@Module
public class KeyShareAccessTypeModule {
    private PlaceholderContract.View2 view;

    public KeyShareAccessTypeModule(PlaceholderContract.View2 view) {
        // If null is stored here, requesting the view fails in KeyShareAccessTypeViewFactory's
        // null check.
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    PlaceholderContract.View2 getView() {
        return this.view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    PlaceholderContract.Model provideModel(KeyShareAccessTypeTimeModel model) {
        return model;
    }

}
