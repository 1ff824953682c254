/*
 * Fills the error handler, application, image loader and app manager fields of a
 * DeviceOperationPresenter that has already been constructed. injectMembers draws one value from
 * each stored provider and passes it to a public static setter that assigns the field.
 * DeviceOperationPresenterFactory calls those same static setters directly, so a change to a
 * setter affects both wiring paths.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceOperationPresenterMembersInjector implements MembersInjector<DeviceOperationPresenter> {
  /**
   * Final providers set once in the constructor, so every injectMembers call on one injector reads
   * the same four sources.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DeviceOperationPresenterMembersInjector(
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
   * Only wraps the constructor with no checks; a null provider fails later with a
   * NullPointerException inside injectMembers.
   */
  public static MembersInjector<DeviceOperationPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DeviceOperationPresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(DeviceOperationPresenter instance) {
    // Providers are asked in a fixed order each time; repeating the call on the same presenter
    // replaces all four fields.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the presenter's field must stay visible to
   * this package.
   */
  public static void injectErrorHandler(DeviceOperationPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void injectApplication(DeviceOperationPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(DeviceOperationPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(DeviceOperationPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
