/*
 * Assigns the four non-constructor dependencies of an existing AddPwdPresenter. An instance built
 * from four providers fetches one value from each in injectMembers() and passes it to a static
 * setter, which writes the matching presenter field directly. AddPwdPresenterFactory calls the
 * same static setters, so both paths share these assignments.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddPwdPresenterMembersInjector implements MembersInjector<AddPwdPresenter> {
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public AddPwdPresenterMembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static MembersInjector<AddPwdPresenter> create(Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new AddPwdPresenterMembersInjector(rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Fills the fields in a fixed order: error handler, application, image loader, app manager.
     * Calling it again overwrites all four with fresh provider results.
     */
    @Override
    public void injectMembers(AddPwdPresenter instance) {
        setRxErrorHandler(instance, rxErrorHandlerProvider.get());
        setApplication(instance, applicationProvider.get());
        setImageLoader(instance, imageLoaderProvider.get());
        setAppManager(instance, appManagerProvider.get());
    }

    /**
     * Writes the presenter's field directly, so that field must stay visible within this package.
     * A null instance throws NullPointerException, while a null handler is simply stored.
     */
    public static void setRxErrorHandler(AddPwdPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }

    public static void setApplication(AddPwdPresenter instance, Application application) {
        instance.application = application;
    }

    public static void setImageLoader(AddPwdPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * Last setter in the injection order; the same direct-field rule as the others applies.
     */
    public static void setAppManager(AddPwdPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
