/*
 * Supplies SherlockDrawerPresenter objects whose constructor arguments come from viewProvider and
 * modelProvider. Four further fields, errorHandler, application, imageLoader and appManager, are
 * then filled through SherlockDrawerPresenter_MembersInjector's static setters. get() runs this
 * sequence through createInjected. newInstance runs the constructor alone, leaving the four fields
 * for the caller to set.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceListContract;

public final class SherlockDrawerPresenter_Factory implements dagger.internal.Factory<SherlockDrawerPresenter> {
  private final Provider<DeviceListContract.Model> viewProvider;

  private final Provider<DeviceListContract.View2> modelProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * The six providers are stored without being read. A provider that cannot deliver will fail only
   * when get() is called.
   */
  public SherlockDrawerPresenter_Factory(Provider<DeviceListContract.Model> viewProvider,
      Provider<DeviceListContract.View2> modelProvider,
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
  public SherlockDrawerPresenter get() {
    // A new presenter is built on every call, and each of the six providers is queried again.
    return createInjected(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static SherlockDrawerPresenter createInjected(
      Provider<DeviceListContract.Model> viewProvider,
      Provider<DeviceListContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // The constructor completes before any of the four fields is assigned, so it cannot rely on
    // them being set by this code. If it throws, none of the later providers is read.
    SherlockDrawerPresenter instance = new SherlockDrawerPresenter(viewProvider.get(), modelProvider.get());
    SherlockDrawerPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    SherlockDrawerPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    SherlockDrawerPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    SherlockDrawerPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static SherlockDrawerPresenter_Factory create(
      Provider<DeviceListContract.Model> viewProvider,
      Provider<DeviceListContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new SherlockDrawerPresenter_Factory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Constructs without field injection. The caller must run
   * SherlockDrawerPresenter_MembersInjector or its static setters afterwards for the four fields
   * to be assigned.
   */
  public static SherlockDrawerPresenter newInstance(DeviceListContract.Model view,
      DeviceListContract.View2 model) {
    return new SherlockDrawerPresenter(view, model);
  }
}
