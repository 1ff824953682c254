/*
 * Builds DeviceAdjustCheckS2Presenter objects for dependency injection from six stored providers.
 * get() goes through createPresenter() to the static injectPresenter(), which constructs the
 * presenter from an AdjustTestContract model and view. It then assigns the error handler,
 * application, image loader and app manager via DeviceAdjustCheckS2PresenterMembersInjector's
 * static setters. Each call yields a new presenter and one value per provider; newInstance() only
 * constructs.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceAdjustCheckS2PresenterFactory implements Factory<DeviceAdjustCheckS2Presenter> {
    /**
     * Declared with the fully qualified javax.inject.Provider, the same type as the imported
     * Provider the constructor uses, so the two spellings are interchangeable.
     */
    private final javax.inject.Provider<com.zalmerio.sherlock.pro.device.mvp.contract.AdjustTestContract.Model> modelProvider;
    private final javax.inject.Provider<com.zalmerio.sherlock.pro.device.mvp.contract.AdjustTestContract.View2> viewProvider;
    private final javax.inject.Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<ImageLoader> imageLoaderProvider;
    private final javax.inject.Provider<AppManager> appManagerProvider;

    /**
     * Stores the providers without calling them; values are fetched only when a presenter is
     * built.
     */
    public DeviceAdjustCheckS2PresenterFactory(Provider<com.zalmerio.sherlock.pro.device.mvp.contract.AdjustTestContract.Model> modelProvider, Provider<com.zalmerio.sherlock.pro.device.mvp.contract.AdjustTestContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Each Factory.get() call creates a distinct presenter; nothing is cached.
     */
    @Override
    public DeviceAdjustCheckS2Presenter get() {
        return createPresenter();
    }

    public DeviceAdjustCheckS2Presenter createPresenter() {
        return injectPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    public static DeviceAdjustCheckS2Presenter injectPresenter(Provider<com.zalmerio.sherlock.pro.device.mvp.contract.AdjustTestContract.Model> modelProvider, Provider<com.zalmerio.sherlock.pro.device.mvp.contract.AdjustTestContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        // The constructor receives only the model and view. The remaining dependencies are written
        // afterwards, so the constructor cannot use them.
        DeviceAdjustCheckS2Presenter presenter = new DeviceAdjustCheckS2Presenter(modelProvider.get(), viewProvider.get());
        // The four setter calls share the members injector's field-writing code, keeping both
        // injection routes consistent.
        DeviceAdjustCheckS2PresenterMembersInjector.setRxErrorHandler(presenter, rxErrorHandlerProvider.get());
        DeviceAdjustCheckS2PresenterMembersInjector.setApplication(presenter, applicationProvider.get());
        DeviceAdjustCheckS2PresenterMembersInjector.setImageLoader(presenter, imageLoaderProvider.get());
        DeviceAdjustCheckS2PresenterMembersInjector.setAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    /**
     * Static equivalent of the constructor, with the same six providers in the same order.
     */
    public static DeviceAdjustCheckS2PresenterFactory create(Provider<com.zalmerio.sherlock.pro.device.mvp.contract.AdjustTestContract.Model> modelProvider, Provider<com.zalmerio.sherlock.pro.device.mvp.contract.AdjustTestContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new DeviceAdjustCheckS2PresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Returns a presenter built from the model and view only. The error handler, application,
     * image loader and app manager stay unassigned by this method.
     */
    public static DeviceAdjustCheckS2Presenter newInstance(com.zalmerio.sherlock.pro.device.mvp.contract.AdjustTestContract.Model model, com.zalmerio.sherlock.pro.device.mvp.contract.AdjustTestContract.View2 view) {
        return new DeviceAdjustCheckS2Presenter(model, view);
    }
}
