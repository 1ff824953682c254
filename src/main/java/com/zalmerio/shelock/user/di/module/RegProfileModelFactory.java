/*
 * Supplies RegProfileContractModel through RegProfileModule. get() delegates to getModel(), which
 * takes a RegProfileModel from modelProvider, passes it through the module's provideModel, and
 * throws if that returns null. The static provideModel and checkModel repeat the path without an
 * instance, and create() builds a factory from a module and a provider. No result is kept, so each
 * get() asks modelProvider again.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.RegisterProfileContract.RegProfileContractModel;
import com.zalmerio.shelock.user.mvp.model.RegProfileModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegProfileModelFactory implements Factory {
    private final RegProfileModule module;

    private final Provider<RegProfileModel> modelProvider;

    public RegProfileModelFactory(RegProfileModule module,
                                  Provider<RegProfileModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public RegProfileContractModel getModel() {
        return provideModel(module, modelProvider);
    }

    public static RegProfileContractModel provideModel(RegProfileModule module,
                                                       Provider<RegProfileModel> modelProvider) {
        // The concrete model is fetched before the module is consulted, so a failure inside
        // modelProvider surfaces here rather than in checkModel.
        return checkModel(module, modelProvider.get());
    }

    public static RegProfileModelFactory create(RegProfileModule module,
                                                Provider<RegProfileModel> modelProvider) {
        return new RegProfileModelFactory(module, modelProvider);
    }

    public static RegProfileContractModel checkModel(RegProfileModule module, RegProfileModel model) {
        // The module's provideModel is package-private, which is why this class lives in the same
        // package. A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return getModel();
    }
}
