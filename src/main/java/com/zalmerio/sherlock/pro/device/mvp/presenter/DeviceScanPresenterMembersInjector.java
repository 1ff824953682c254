/*
 * Fills in the four injected fields of a DeviceScanPresenter that already exists. injectMembers
 * reads each of the four providers once and passes each value to a static setter, which writes it
 * straight into the presenter's field. DeviceScanPresenterFactory calls the same static setters
 * right after construction, so a presenter built either way ends up with the same fields set.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceScanPresenterMembersInjector
    implements MembersInjector<DeviceScanPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DeviceScanPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * The result is typed as the Dagger MembersInjector interface, not as this class, so callers
   * only see injectMembers.
   */
  public static MembersInjector<DeviceScanPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DeviceScanPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * The providers are read again on every call, so injecting the same presenter twice overwrites
   * its fields with the values from the second call.
   */
  @Override
  public void injectMembers(DeviceScanPresenter instance) {
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * The target field is rxErrorHandler, so the setter name and the field name differ here.
   */
  public static void injectErrorHandler(
      DeviceScanPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void injectApplication(DeviceScanPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(DeviceScanPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(DeviceScanPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
