/*
 * Fills the error handler, application, image loader and app manager fields of a
 * DeviceLogsPresenter that already exists. injectMembers takes one value from each stored provider
 * and passes it to a public static setter that assigns the field. DeviceLogsPresenterFactory uses
 * those static setters directly after constructing a presenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceLogsPresenterMembersInjector implements MembersInjector<DeviceLogsPresenter> {
  /**
   * Final provider fields fixed at construction, so every injectMembers call on one injector reads
   * the same four sources.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DeviceLogsPresenterMembersInjector(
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
   * Wraps the constructor with no checks; a null provider only fails, with a NullPointerException,
   * once injectMembers calls get() on it.
   */
  public static MembersInjector<DeviceLogsPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DeviceLogsPresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(DeviceLogsPresenter instance) {
    // Providers are queried in this fixed order on each call; calling again on the same presenter
    // replaces all four fields.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Direct assignment with no null check; the presenter's field has to remain visible to this
   * package for the write to compile.
   */
  public static void injectErrorHandler(DeviceLogsPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void injectApplication(DeviceLogsPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(DeviceLogsPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(DeviceLogsPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
