/*
 * Fills the error handler, application, image loader and app manager fields of a
 * DeviceAdjustPresenter that already exists. The four providers are stored once at construction.
 * Each injectMembers call asks every provider for a value and hands it to the matching public
 * static setter, which writes the field directly. Those setters can also be called on their own,
 * with values already in hand and no injector instance.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceAdjustPresenterMembersInjector implements MembersInjector<DeviceAdjustPresenter> {
  /**
   * The four providers are final and fixed at construction, so one injector always reads from the
   * same sources.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DeviceAdjustPresenterMembersInjector(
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
   * Only wraps the constructor and adds no checks, so a null provider shows up later as a
   * NullPointerException inside injectMembers.
   */
  public static MembersInjector<DeviceAdjustPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DeviceAdjustPresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(DeviceAdjustPresenter instance) {
    // The providers are asked in this fixed order on every call, so injecting the same presenter
    // twice overwrites all four fields with whatever the providers return the second time.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Assigns with no null check; the presenter's field must stay visible to this package for this
   * direct write to compile.
   */
  public static void injectErrorHandler(DeviceAdjustPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void injectApplication(DeviceAdjustPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(DeviceAdjustPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(DeviceAdjustPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
