/*
 * Adapts EditDeviceNameModule.provideModel into a Dagger Factory for PartsEditContract2.Model.
 * get() calls createModel(), which calls the static provideModel(); that takes an
 * EditDeviceNameModel from modelProvider and passes it to provideModelInstance(), where the
 * module's result is null-checked. A null result throws NullPointerException with the message
 * below. The factory caches nothing, so each get() calls modelProvider again.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract2;
import com.zalmerio.sherlock.pro.device.mvp.model.EditDeviceNameModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditDeviceNameModelFactory implements Factory<PartsEditContract2.Model> {
    private final EditDeviceNameModule module;
    private final Provider<EditDeviceNameModel> modelProvider;

    public EditDeviceNameModelFactory(EditDeviceNameModule module,
                                      Provider<EditDeviceNameModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public PartsEditContract2.Model get() {
        return createModel();
    }

    public PartsEditContract2.Model createModel() {
        return provideModel(module, modelProvider);
    }

    /**
     * The provider is resolved before the module is called, so a failing provider stops the chain
     * here.
     */
    public static PartsEditContract2.Model provideModel(EditDeviceNameModule module,
                                                        Provider<EditDeviceNameModel> modelProvider) {
        return provideModelInstance(module, modelProvider.get());
    }

    /**
     * Static creator; a component would call it once and keep the returned factory.
     */
    public static EditDeviceNameModelFactory create(EditDeviceNameModule module,
                                                    Provider<EditDeviceNameModel> modelProvider) {
        return new EditDeviceNameModelFactory(module, modelProvider);
    }

    /**
     * With the module as shown, the same EditDeviceNameModel comes back, typed as the contract.
     */
    public static PartsEditContract2.Model provideModelInstance(EditDeviceNameModule module,
                                                                EditDeviceNameModel model) {
        return Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
