/*
 * Fills the error handler, application, image loader and app manager fields of an existing
 * DeviceNonePresenter. The four providers are kept from construction. injectMembers asks each one
 * for a value and forwards it to a public static setter that writes the field.
 * DeviceNonePresenterFactory reuses those static setters right after it constructs a presenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceNonePresenterMembersInjector implements MembersInjector<DeviceNonePresenter> {
  /**
   * Providers are final and set only in the constructor, so one injector always reads the same
   * four sources.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DeviceNonePresenterMembersInjector(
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
   * Wraps the constructor with no validation; a null provider surfaces as a NullPointerException
   * when injectMembers calls get() on it.
   */
  public static MembersInjector<DeviceNonePresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DeviceNonePresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(DeviceNonePresenter instance) {
    // The providers are read in this fixed order per call; a second call on the same presenter
    // overwrites every field with the new values.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Assigns with no null check; the presenter's field must stay visible to this package for this
   * direct write to compile.
   */
  public static void injectErrorHandler(DeviceNonePresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void injectApplication(DeviceNonePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(DeviceNonePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(DeviceNonePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
