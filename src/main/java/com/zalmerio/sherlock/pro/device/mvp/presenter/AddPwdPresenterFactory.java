/*
 * Builds ready-to-use AddPwdPresenter objects for dependency injection from six stored providers.
 * get() delegates to createPresenter(), which calls the static injectPresenter(). That method
 * constructs the presenter from the model and view, then assigns the error handler, application,
 * image loader and app manager through the static setters of AddPwdPresenterMembersInjector. Each
 * call builds a new presenter and asks every provider for one value. newInstance() skips the field
 * step entirely.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddPwdPresenterFactory implements Factory<AddPwdPresenter> {
    /**
     * The model and view providers feed the presenter constructor; the other four feed field
     * assignments made after construction.
     */
    private final Provider<com.zalmerio.sherlock.pro.device.mvp.contract.PasswordContract.Model> modelProvider;
    private final Provider<com.zalmerio.sherlock.pro.device.mvp.contract.PasswordContract.View2> viewProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public AddPwdPresenterFactory(Provider<com.zalmerio.sherlock.pro.device.mvp.contract.PasswordContract.Model> modelProvider, Provider<com.zalmerio.sherlock.pro.device.mvp.contract.PasswordContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Satisfies the Factory contract; each call returns a separate presenter, and no instance is
     * cached here.
     */
    @Override
    public AddPwdPresenter get() {
        return createPresenter();
    }

    public AddPwdPresenter createPresenter() {
        return injectPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    public static AddPwdPresenter injectPresenter(Provider<com.zalmerio.sherlock.pro.device.mvp.contract.PasswordContract.Model> modelProvider, Provider<com.zalmerio.sherlock.pro.device.mvp.contract.PasswordContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        // Construction comes first because the setters below need an existing object. As a result,
        // the presenter constructor cannot rely on the four injected fields, which are assigned
        // only afterwards.
        AddPwdPresenter presenter = new AddPwdPresenter(modelProvider.get(), viewProvider.get());
        // Reuses the members injector's static setters so both injection paths write the fields
        // the same way; renaming a presenter field has to be matched in that injector.
        AddPwdPresenterMembersInjector.setRxErrorHandler(presenter, rxErrorHandlerProvider.get());
        AddPwdPresenterMembersInjector.setApplication(presenter, applicationProvider.get());
        AddPwdPresenterMembersInjector.setImageLoader(presenter, imageLoaderProvider.get());
        AddPwdPresenterMembersInjector.setAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    /**
     * Static entry point equivalent to the constructor, taking the same six providers in the same
     * order.
     */
    public static AddPwdPresenterFactory create(Provider<com.zalmerio.sherlock.pro.device.mvp.contract.PasswordContract.Model> modelProvider, Provider<com.zalmerio.sherlock.pro.device.mvp.contract.PasswordContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new AddPwdPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Builds a presenter from the model and view alone. The error handler, application, image
     * loader and app manager fields are not assigned here, so a caller using this path must set
     * them before the presenter needs them.
     */
    public static AddPwdPresenter newInstance(com.zalmerio.sherlock.pro.device.mvp.contract.PasswordContract.Model model, com.zalmerio.sherlock.pro.device.mvp.contract.PasswordContract.View2 view) {
        return new AddPwdPresenter(model, view);
    }
}
