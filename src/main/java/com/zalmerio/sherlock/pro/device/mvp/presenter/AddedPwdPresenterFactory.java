/*
 * Builds AddedPwdPresenter objects for dependency injection from six stored providers. get()
 * delegates to createPresenter(), which calls the static injectPresenter(). That method constructs
 * the presenter with a CryptogramContract model and view, then assigns the error handler,
 * application, image loader and app manager through AddedPwdPresenterMembersInjector's static
 * setters. Every call produces a new presenter and draws one value from each provider;
 * newInstance() stops after construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddedPwdPresenterFactory implements Factory<AddedPwdPresenter> {
    /**
     * Typed to CryptogramContract, so the bound model and view must implement that contract's
     * Model and View2.
     */
    private final Provider<com.zalmerio.sherlock.pro.device.mvp.contract.CryptogramContract.Model> modelProvider;
    private final Provider<com.zalmerio.sherlock.pro.device.mvp.contract.CryptogramContract.View2> viewProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public AddedPwdPresenterFactory(Provider<com.zalmerio.sherlock.pro.device.mvp.contract.CryptogramContract.Model> modelProvider, Provider<com.zalmerio.sherlock.pro.device.mvp.contract.CryptogramContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Each call builds and returns a new presenter; no result is reused between calls.
     */
    @Override
    public AddedPwdPresenter get() {
        return createPresenter();
    }

    public AddedPwdPresenter createPresenter() {
        return injectPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    public static AddedPwdPresenter injectPresenter(Provider<com.zalmerio.sherlock.pro.device.mvp.contract.CryptogramContract.Model> modelProvider, Provider<com.zalmerio.sherlock.pro.device.mvp.contract.CryptogramContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        // The model and view are fetched and passed in first; the four setters that follow need
        // the constructed object. Because of this order, the constructor runs before those fields
        // are assigned.
        AddedPwdPresenter presenter = new AddedPwdPresenter(modelProvider.get(), viewProvider.get());
        // Delegates field writes to the members injector so factory-built and member-injected
        // presenters are filled identically.
        AddedPwdPresenterMembersInjector.setRxErrorHandler(presenter, rxErrorHandlerProvider.get());
        AddedPwdPresenterMembersInjector.setApplication(presenter, applicationProvider.get());
        AddedPwdPresenterMembersInjector.setImageLoader(presenter, imageLoaderProvider.get());
        AddedPwdPresenterMembersInjector.setAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    /**
     * Static equivalent of the constructor, taking the same six providers in the same order.
     */
    public static AddedPwdPresenterFactory create(Provider<com.zalmerio.sherlock.pro.device.mvp.contract.CryptogramContract.Model> modelProvider, Provider<com.zalmerio.sherlock.pro.device.mvp.contract.CryptogramContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new AddedPwdPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Constructs the presenter only. None of the four injected fields is set, so code using this
     * path has to assign them before they are read.
     */
    public static AddedPwdPresenter newInstance(com.zalmerio.sherlock.pro.device.mvp.contract.CryptogramContract.Model model, com.zalmerio.sherlock.pro.device.mvp.contract.CryptogramContract.View2 view) {
        return new AddedPwdPresenter(model, view);
    }
}
