/*
 * Assigns the four field dependencies of an existing AddedPwdPresenter. injectMembers() fetches
 * one value from each of four stored providers and passes it to a static setter that writes the
 * matching field directly. AddedPwdPresenterFactory calls the same setters right after
 * constructing a presenter, so both routes fill the fields the same way.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddedPwdPresenterMembersInjector implements MembersInjector<AddedPwdPresenter> {
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public AddedPwdPresenterMembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static MembersInjector<AddedPwdPresenter> create(Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new AddedPwdPresenterMembersInjector(rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Order is error handler, application, image loader, app manager. Each call replaces all four
     * fields with whatever the providers return at that moment.
     */
    @Override
    public void injectMembers(AddedPwdPresenter instance) {
        setRxErrorHandler(instance, rxErrorHandlerProvider.get());
        setApplication(instance, applicationProvider.get());
        setImageLoader(instance, imageLoaderProvider.get());
        setAppManager(instance, appManagerProvider.get());
    }

    /**
     * Writes the field directly, so the presenter field must stay visible in this package. A null
     * instance throws NullPointerException, and a null value is stored unchanged.
     */
    public static void setRxErrorHandler(AddedPwdPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }

    public static void setApplication(AddedPwdPresenter instance, Application application) {
        instance.application = application;
    }

    public static void setImageLoader(AddedPwdPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * Final setter in the sequence; it follows the same direct-write rule.
     */
    public static void setAppManager(AddedPwdPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
