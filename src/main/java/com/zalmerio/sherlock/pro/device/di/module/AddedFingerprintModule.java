/*
 * Dagger module that returns the FingerprintContract.View2 given to its constructor. It also
 * exposes an injected AddedFingerprintModel as FingerprintContract.Model, and both are marked
 * fragment scope.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintContract;
import com.zalmerio.sherlock.pro.device.mvp.model.AddedFingerprintModel;

import dagger.Module;
import dagger.Provides;

@Module
public class AddedFingerprintModule {
    private FingerprintContract.View2 view;

    public AddedFingerprintModule(FingerprintContract.View2 view) {
        this.view = view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    FingerprintContract.View2 provideAddedFingerprintView() {
        return view;
    }

    @com.jess.arms.di.scope.FragmentScope
    @Provides
    FingerprintContract.Model provideAddedFingerprintModel(AddedFingerprintModel model) {
        // Returns its argument unchanged; the method only binds the concrete model to the
        // interface type.
        return model;
    }
}
