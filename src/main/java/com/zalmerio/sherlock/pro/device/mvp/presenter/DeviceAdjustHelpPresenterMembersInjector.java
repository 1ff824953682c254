/*
 * Assigns the four field dependencies of an existing DeviceAdjustHelpPresenter. injectMembers()
 * takes one value from each of four stored providers and hands it to a static setter that writes
 * the field directly. DeviceAdjustHelpPresenterFactory uses the same setters after construction.
 * Here the error handler lands in a field named rxErrorHandler.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceAdjustHelpPresenterMembersInjector implements MembersInjector<DeviceAdjustHelpPresenter> {
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public DeviceAdjustHelpPresenterMembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static MembersInjector<DeviceAdjustHelpPresenter> create(Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new DeviceAdjustHelpPresenterMembersInjector(rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Sets error handler, application, image loader and app manager in that order. Calling it
     * again replaces every field with new provider values.
     */
    @Override
    public void injectMembers(DeviceAdjustHelpPresenter instance) {
        setRxErrorHandler(instance, rxErrorHandlerProvider.get());
        setApplication(instance, applicationProvider.get());
        setImageLoader(instance, imageLoaderProvider.get());
        setAppManager(instance, appManagerProvider.get());
    }

    /**
     * Writes the presenter field named rxErrorHandler, not errorHandler, so a rename must follow
     * that exact field. A null instance throws NullPointerException.
     */
    public static void setRxErrorHandler(DeviceAdjustHelpPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }

    public static void setApplication(DeviceAdjustHelpPresenter instance, Application application) {
        instance.application = application;
    }

    public static void setImageLoader(DeviceAdjustHelpPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * Final direct field write; the field must remain visible within this package.
     */
    public static void setAppManager(DeviceAdjustHelpPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
