/*
 * Supplies RegionsContractModel through RegionsModule. get() calls getModel(), which pulls a
 * RegionsModel from modelProvider, passes it to the module's provideModel, and throws if that
 * yields null. The static provideModel and checkModel allow the same path without an instance, and
 * create() builds one. Because nothing is stored, each get() asks modelProvider again.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.RegionsContract.RegionsContractModel;
import com.zalmerio.shelock.user.mvp.model.RegionsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegionsModelFactory implements Factory {
    private final RegionsModule module;

    private final Provider<RegionsModel> modelProvider;

    public RegionsModelFactory(RegionsModule module, Provider<RegionsModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public RegionsContractModel getModel() {
        return provideModel(module, modelProvider);
    }

    public static RegionsContractModel provideModel(RegionsModule module,
                                                    Provider<RegionsModel> modelProvider) {
        return checkModel(module, modelProvider.get());
    }

    public static RegionsModelFactory create(RegionsModule module,
                                             Provider<RegionsModel> modelProvider) {
        return new RegionsModelFactory(module, modelProvider);
    }

    public static RegionsContractModel checkModel(RegionsModule module, RegionsModel model) {
        // This class sits in the module's package because provideModel there is package-private. A
        // null return throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return getModel();
    }
}
