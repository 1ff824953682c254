/*
 * Sets the four field dependencies on an EditDeviceNamePresenter after it has been constructed.
 * injectMembers reads each provider once and passes the value to a static setter, and each setter
 * assigns one presenter field directly. EditDeviceNamePresenterFactory calls these same static
 * setters right after construction, so a presenter gets the same four fields whether it is built
 * by the factory or injected here.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EditDeviceNamePresenterMembersInjector
    implements MembersInjector<EditDeviceNamePresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public EditDeviceNamePresenterMembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * The result is returned as the Dagger MembersInjector interface, which exposes only
   * injectMembers to callers.
   */
  public static MembersInjector<EditDeviceNamePresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new EditDeviceNamePresenterMembersInjector(
        errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * A presenter injected a second time gets new values from the providers, and the earlier values
   * are replaced.
   */
  @Override
  public void injectMembers(EditDeviceNamePresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Unlike the DeviceScanPresenter injector, this one writes a field named errorHandler, so the
   * setter and field names match here.
   */
  public static void injectErrorHandler(
      EditDeviceNamePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(EditDeviceNamePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(EditDeviceNamePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(EditDeviceNamePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
