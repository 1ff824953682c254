/*
 * Builds DeviceAdjustPresenter objects for dependency injection from six stored providers. get()
 * delegates to createPresenter(), which calls the static injectPresenter(). That method constructs
 * the presenter from a CheckDialogContract model and view, then passes the error handler,
 * application, image loader and app manager to the inject methods of
 * DeviceAdjustPresenterMembersInjector. Each call creates a new presenter and asks each provider
 * once; newInstance() constructs only.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceAdjustPresenterFactory implements Factory<DeviceAdjustPresenter> {
    /**
     * Typed to CheckDialogContract, so the bound model and view must implement that contract's
     * Model and View2.
     */
    private final Provider<com.zalmerio.sherlock.pro.device.mvp.contract.CheckDialogContract.Model> modelProvider;
    private final Provider<com.zalmerio.sherlock.pro.device.mvp.contract.CheckDialogContract.View2> viewProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public DeviceAdjustPresenterFactory(Provider<com.zalmerio.sherlock.pro.device.mvp.contract.CheckDialogContract.Model> modelProvider, Provider<com.zalmerio.sherlock.pro.device.mvp.contract.CheckDialogContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Each Factory.get() call builds a fresh presenter instead of returning a stored one.
     */
    @Override
    public DeviceAdjustPresenter get() {
        return createPresenter();
    }

    public DeviceAdjustPresenter createPresenter() {
        return injectPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    public static DeviceAdjustPresenter injectPresenter(Provider<com.zalmerio.sherlock.pro.device.mvp.contract.CheckDialogContract.Model> modelProvider, Provider<com.zalmerio.sherlock.pro.device.mvp.contract.CheckDialogContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        // The model and view are fetched first and given to the constructor. The remaining four
        // values are handed over only after the object exists.
        DeviceAdjustPresenter presenter = new DeviceAdjustPresenter(modelProvider.get(), viewProvider.get());
        // Unlike the other presenter factories, this one calls inject-prefixed methods rather than
        // set-prefixed ones, in the order error handler, application, image loader, app manager.
        DeviceAdjustPresenterMembersInjector.injectErrorHandler(presenter, rxErrorHandlerProvider.get());
        DeviceAdjustPresenterMembersInjector.injectApplication(presenter, applicationProvider.get());
        DeviceAdjustPresenterMembersInjector.injectImageLoader(presenter, imageLoaderProvider.get());
        DeviceAdjustPresenterMembersInjector.injectAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    /**
     * Static equivalent of the constructor, taking the six providers in the same order.
     */
    public static DeviceAdjustPresenterFactory create(Provider<com.zalmerio.sherlock.pro.device.mvp.contract.CheckDialogContract.Model> modelProvider, Provider<com.zalmerio.sherlock.pro.device.mvp.contract.CheckDialogContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new DeviceAdjustPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Constructs from the model and view only. None of the four inject methods runs, so those
     * dependencies are not supplied through this path.
     */
    public static DeviceAdjustPresenter newInstance(com.zalmerio.sherlock.pro.device.mvp.contract.CheckDialogContract.Model model, com.zalmerio.sherlock.pro.device.mvp.contract.CheckDialogContract.View2 view) {
        return new DeviceAdjustPresenter(model, view);
    }
}
