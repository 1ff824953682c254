/*
 * Builds AddedFingerprintPresenter objects for dependency injection from four providers. The model
 * and view go to the constructor; the error handler and application are then assigned through
 * AddedFingerprintPresenterMembersInjector's static setters. get() delegates to createPresenter(),
 * which calls the static injectPresenter(), so each call yields a new presenter and draws one
 * value from each provider. No image loader or app manager is involved for this presenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddedFingerprintPresenterFactory implements Factory<AddedFingerprintPresenter> {
    /**
     * Typed to FingerprintContract, so the bound model and view must implement that contract's
     * Model and View2.
     */
    private final Provider<com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintContract.Model> modelProvider;
    private final Provider<com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintContract.View2> viewProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;

    public AddedFingerprintPresenterFactory(Provider<com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintContract.Model> modelProvider, Provider<com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Each Factory.get() call builds a fresh presenter; this class keeps no instance.
     */
    @Override
    public AddedFingerprintPresenter get() {
        return createPresenter();
    }

    public AddedFingerprintPresenter createPresenter() {
        return injectPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider);
    }

    public static AddedFingerprintPresenter injectPresenter(Provider<com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintContract.Model> modelProvider, Provider<com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider) {
        // The object has to exist before its fields can be assigned. The constructor therefore
        // runs without the error handler or application set by this code.
        AddedFingerprintPresenter presenter = new AddedFingerprintPresenter(modelProvider.get(), viewProvider.get());
        // Only two fields are filled here, error handler first and then application, matching the
        // order used by injectMembers().
        AddedFingerprintPresenterMembersInjector.setRxErrorHandler(presenter, rxErrorHandlerProvider.get());
        AddedFingerprintPresenterMembersInjector.setApplication(presenter, applicationProvider.get());
        return presenter;
    }

    public static AddedFingerprintPresenterFactory create(Provider<com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintContract.Model> modelProvider, Provider<com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider) {
        return new AddedFingerprintPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider);
    }

    /**
     * Constructs the presenter from the model and view only, leaving the error handler and
     * application unassigned.
     */
    public static AddedFingerprintPresenter newInstance(com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintContract.Model model, com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintContract.View2 view) {
        return new AddedFingerprintPresenter(model, view);
    }
}
