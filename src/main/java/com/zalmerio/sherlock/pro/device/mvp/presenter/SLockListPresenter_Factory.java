/*
 * Produces SLockListPresenter objects with constructor arguments and four fields filled in. The
 * factory keeps six providers and reads none of them until get() is called. createInjected then
 * constructs the presenter from viewProvider and modelProvider and hands the remaining four values
 * to the static setters of SLockListPresenter_MembersInjector. newInstance offers construction
 * alone, without the field assignments.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.zalmerio.sherlock.pro.device.mvp.contract.SDeviceListContract;

public final class SLockListPresenter_Factory implements dagger.internal.Factory<SLockListPresenter> {
  private final Provider<SDeviceListContract.Model> viewProvider;

  private final Provider<SDeviceListContract.View2> modelProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public SLockListPresenter_Factory(Provider<SDeviceListContract.Model> viewProvider,
      Provider<SDeviceListContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SLockListPresenter get() {
    // Every get() returns a separate presenter, because createInjected always calls new. The six
    // providers are queried on each call.
    return createInjected(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static SLockListPresenter createInjected(
      Provider<SDeviceListContract.Model> viewProvider,
      Provider<SDeviceListContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // The constructor runs before any field is set, so within the constructor errorHandler,
    // application, imageLoader and appManager are not yet assigned by this code. If a provider or
    // the constructor throws, later providers are not read.
    SLockListPresenter instance = new SLockListPresenter(viewProvider.get(), modelProvider.get());
    SLockListPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    SLockListPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    SLockListPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    SLockListPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Only forwards the six providers to the constructor, which stores them unchanged. Nothing is
   * fetched at this point, so a provider that would fail does so on the first get().
   */
  public static SLockListPresenter_Factory create(Provider<SDeviceListContract.Model> viewProvider,
      Provider<SDeviceListContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new SLockListPresenter_Factory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Bypasses the four static setters. The returned presenter lacks the injected fields until
   * SLockListPresenter_MembersInjector is applied to it.
   */
  public static SLockListPresenter newInstance(SDeviceListContract.Model view,
      SDeviceListContract.View2 model) {
    return new SLockListPresenter(view, model);
  }
}
