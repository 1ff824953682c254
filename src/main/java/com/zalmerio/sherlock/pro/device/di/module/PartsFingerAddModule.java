/*
 * Provides a new AddedFingerprint within the fragment scope and binds PartsFingerAddModel as
 * FingerprintEnrollContract.Model.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintEnrollContract;
import com.zalmerio.sherlock.pro.device.mvp.model.PartsFingerAddModel;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedFingerprint;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class PartsFingerAddModule {
    @com.jess.arms.di.scope.FragmentScope
    @Provides
    static AddedFingerprint provideAddedFingerprint() {
        return new AddedFingerprint();
    }
    @Binds
    abstract FingerprintEnrollContract.Model provideModel(PartsFingerAddModel model);
}
