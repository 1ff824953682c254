/*
 * Fills the error handler, application, image loader and app manager fields of a
 * DeviceQrCodePresenter after it is constructed. The four providers are kept from construction.
 * injectMembers asks each for one value and passes it to a public static setter that writes the
 * field. DeviceQrCodePresenterFactory calls these static setters directly on the presenters it
 * builds.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceQrCodePresenterMembersInjector implements MembersInjector<DeviceQrCodePresenter> {
  /**
   * Providers are final and fixed in the constructor, so one injector always reads the same four
   * sources.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DeviceQrCodePresenterMembersInjector(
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
   * Wraps the constructor without checks; a null provider surfaces as a NullPointerException once
   * injectMembers calls get() on it.
   */
  public static MembersInjector<DeviceQrCodePresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DeviceQrCodePresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(DeviceQrCodePresenter instance) {
    // The providers are read in this fixed order on every call; a repeated call overwrites all
    // four fields on the same presenter.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Assigns with no null check; the presenter's field must remain visible to this package for this
   * direct write to compile.
   */
  public static void injectErrorHandler(DeviceQrCodePresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void injectApplication(DeviceQrCodePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(DeviceQrCodePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(DeviceQrCodePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
