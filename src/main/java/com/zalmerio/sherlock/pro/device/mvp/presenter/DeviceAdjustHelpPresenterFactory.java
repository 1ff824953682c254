/*
 * Builds DeviceAdjustHelpPresenter objects for dependency injection from six stored providers.
 * get() passes through createPresenter() to the static injectPresenter(). That method constructs
 * the presenter from a BaseDeviceContract model and view, then sets the error handler,
 * application, image loader and app manager through DeviceAdjustHelpPresenterMembersInjector's
 * static setters. Each call produces a new presenter and one value from every provider;
 * newInstance() constructs only.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceAdjustHelpPresenterFactory implements Factory<DeviceAdjustHelpPresenter> {
    /**
     * Typed to BaseDeviceContract, so the bound model and view must implement that contract's
     * Model and View2.
     */
    private final Provider<com.zalmerio.sherlock.pro.device.mvp.contract.BaseDeviceContract.Model> modelProvider;
    private final Provider<com.zalmerio.sherlock.pro.device.mvp.contract.BaseDeviceContract.View2> viewProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public DeviceAdjustHelpPresenterFactory(Provider<com.zalmerio.sherlock.pro.device.mvp.contract.BaseDeviceContract.Model> modelProvider, Provider<com.zalmerio.sherlock.pro.device.mvp.contract.BaseDeviceContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Every call yields a newly built presenter; the factory holds no instance.
     */
    @Override
    public DeviceAdjustHelpPresenter get() {
        return createPresenter();
    }

    public DeviceAdjustHelpPresenter createPresenter() {
        return injectPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    public static DeviceAdjustHelpPresenter injectPresenter(Provider<com.zalmerio.sherlock.pro.device.mvp.contract.BaseDeviceContract.Model> modelProvider, Provider<com.zalmerio.sherlock.pro.device.mvp.contract.BaseDeviceContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        // Construction precedes field assignment, because the setters need the object. The
        // constructor therefore runs before the four injected fields are set.
        DeviceAdjustHelpPresenter presenter = new DeviceAdjustHelpPresenter(modelProvider.get(), viewProvider.get());
        // Field writes go through the members injector, so they match what injectMembers() would
        // do.
        DeviceAdjustHelpPresenterMembersInjector.setRxErrorHandler(presenter, rxErrorHandlerProvider.get());
        DeviceAdjustHelpPresenterMembersInjector.setApplication(presenter, applicationProvider.get());
        DeviceAdjustHelpPresenterMembersInjector.setImageLoader(presenter, imageLoaderProvider.get());
        DeviceAdjustHelpPresenterMembersInjector.setAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    /**
     * Static form of the constructor, taking the six providers in the same order.
     */
    public static DeviceAdjustHelpPresenterFactory create(Provider<com.zalmerio.sherlock.pro.device.mvp.contract.BaseDeviceContract.Model> modelProvider, Provider<com.zalmerio.sherlock.pro.device.mvp.contract.BaseDeviceContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new DeviceAdjustHelpPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Builds from the model and view only; the four injected fields are left unassigned by this
     * path.
     */
    public static DeviceAdjustHelpPresenter newInstance(com.zalmerio.sherlock.pro.device.mvp.contract.BaseDeviceContract.Model model, com.zalmerio.sherlock.pro.device.mvp.contract.BaseDeviceContract.View2 view) {
        return new DeviceAdjustHelpPresenter(model, view);
    }
}
