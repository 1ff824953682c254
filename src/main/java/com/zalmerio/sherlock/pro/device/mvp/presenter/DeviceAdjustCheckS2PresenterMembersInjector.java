/*
 * Assigns the four field dependencies of an existing DeviceAdjustCheckS2Presenter. injectMembers()
 * draws one value from each of four stored providers and passes it to a static setter that writes
 * the presenter field directly. DeviceAdjustCheckS2PresenterFactory calls the same setters after
 * construction, so a presenter is filled the same way whichever route builds it.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceAdjustCheckS2PresenterMembersInjector implements MembersInjector<DeviceAdjustCheckS2Presenter> {
    /**
     * Written as javax.inject.Provider, identical in type to the imported Provider in the
     * constructor parameters.
     */
    private final javax.inject.Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<ImageLoader> imageLoaderProvider;
    private final javax.inject.Provider<AppManager> appManagerProvider;

    public DeviceAdjustCheckS2PresenterMembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static MembersInjector<DeviceAdjustCheckS2Presenter> create(Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new DeviceAdjustCheckS2PresenterMembersInjector(rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Runs the setters in order: error handler, application, image loader, app manager. Each call
     * overwrites all four fields with fresh provider results.
     */
    @Override
    public void injectMembers(DeviceAdjustCheckS2Presenter instance) {
        setRxErrorHandler(instance, rxErrorHandlerProvider.get());
        setApplication(instance, applicationProvider.get());
        setImageLoader(instance, imageLoaderProvider.get());
        setAppManager(instance, appManagerProvider.get());
    }

    /**
     * Assigns the field directly, so it must not be made private. A null instance throws
     * NullPointerException, while a null handler is stored as given.
     */
    public static void setRxErrorHandler(DeviceAdjustCheckS2Presenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }

    public static void setApplication(DeviceAdjustCheckS2Presenter instance, Application application) {
        instance.application = application;
    }

    public static void setImageLoader(DeviceAdjustCheckS2Presenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * Last of the four assignments; the same direct-write rule applies.
     */
    public static void setAppManager(DeviceAdjustCheckS2Presenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
