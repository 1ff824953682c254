/*
 * Fills the error handler, application, image loader and app manager fields of a
 * DeviceGuidePresenter after construction. injectMembers asks each stored provider for a value and
 * passes it to a public static setter that writes the field. DeviceGuidePresenterFactory calls
 * those same static setters directly, so the setters are shared by both wiring paths.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceGuidePresenterMembersInjector implements MembersInjector<DeviceGuidePresenter> {
  /**
   * The providers are final and set once in the constructor, so an injector instance always draws
   * from the same four sources.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DeviceGuidePresenterMembersInjector(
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
   * NullPointerException when injectMembers calls get() on it.
   */
  public static MembersInjector<DeviceGuidePresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DeviceGuidePresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(DeviceGuidePresenter instance) {
    // The providers are asked in a fixed order on every call, and a repeated call overwrites all
    // four fields with the values returned at that time.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Writes the field directly with no null check, which requires the presenter's field to stay
   * visible to this package.
   */
  public static void injectErrorHandler(DeviceGuidePresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void injectApplication(DeviceGuidePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(DeviceGuidePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(DeviceGuidePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
