/*
 * Fills the error handler and application fields of an existing AddedFingerprintPresenter.
 * injectMembers() pulls one value from each stored provider and hands it to a static setter that
 * writes the field directly. The factory calls these same setters after construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddedFingerprintPresenterMembersInjector implements MembersInjector<AddedFingerprintPresenter> {
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;

    public AddedFingerprintPresenterMembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider) {
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
    }

    public static MembersInjector<AddedFingerprintPresenter> create(Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider) {
        return new AddedFingerprintPresenterMembersInjector(rxErrorHandlerProvider, applicationProvider);
    }

    /**
     * Assigns the error handler before the application; repeated calls overwrite both with fresh
     * provider values.
     */
    @Override
    public void injectMembers(AddedFingerprintPresenter instance) {
        setRxErrorHandler(instance, rxErrorHandlerProvider.get());
        setApplication(instance, applicationProvider.get());
    }

    /**
     * Direct field write, so the presenter field cannot be private. A null instance throws
     * NullPointerException.
     */
    public static void setRxErrorHandler(AddedFingerprintPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }

    public static void setApplication(AddedFingerprintPresenter instance, Application application) {
        instance.application = application;
    }
}
